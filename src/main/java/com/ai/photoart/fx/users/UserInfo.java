/*
 * Holds a user's id, status and credit balance. Gson fills these from the JSON keys uid,
 * user_status and credit_num, and the object can be passed between components as a Parcelable. The
 * parcel writer and both parcel readers use the same field order: uid, status, credit.
 */
package com.ai.photoart.fx.users;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringFogHelper;
import com.google.gson.annotations.SerializedName;

public class UserInfo implements Parcelable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("user_status")
    private String userStatus;

    /**
     * Credit is stored as a float. getCreditNum truncates it toward zero, so 12.9 becomes 12 and
     * -0.5 becomes 0.
     */
    @SerializedName("credit_num")
    private float creditNumF;

    /**
     * Gson uses a no-argument constructor when one exists.
     */
    public UserInfo() {
    }

    public String getUid() {
        return uid;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public int getCreditNum() {
        return (int) creditNumF;
    }

    public float getCreditNumF() {
        return creditNumF;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setCreditNumF(float creditNumF) {
        this.creditNumF = creditNumF;
    }

    @Override
    public String toString() {
        return StringFogHelper.decode("", "") +
                uid + '\'' +
                StringFogHelper.decode("", "") +
                userStatus + '\'' +
                StringFogHelper.decode("", "") +
                creditNumF +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match readFromParcel and the Parcel constructor, or the values land
        // in the wrong fields.
        dest.writeString(this.uid);
        dest.writeString(this.userStatus);
        dest.writeFloat(this.creditNumF);
    }

    /**
     * Overwrites this instance in place, using the same order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.uid = source.readString();
        this.userStatus = source.readString();
        this.creditNumF = source.readFloat();
    }

    protected UserInfo(Parcel in) {
        this.uid = in.readString();
        this.userStatus = in.readString();
        this.creditNumF = in.readFloat();
    }

    /**
     * Android uses this creator to rebuild UserInfo objects and arrays from a Parcel.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
