/*
 * Holds the business type of a finished tool run and the path of the photo it produced, as two
 * plain strings that may be null. Both are carried between components as a Parcelable.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Output of a photo tool run.
 */
public class PhotoToolParamsResult implements Parcelable {
    private String businessType;
    private String photoPath;

    public PhotoToolParamsResult(String businessType, String photoPath) {
        this.businessType = businessType;
        this.photoPath = photoPath;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the strings in the order type, then path. A Parcel has no field names, so the
        // parcel constructor must read them in that same order.
        dest.writeString(this.businessType);
        dest.writeString(this.photoPath);
    }

    protected PhotoToolParamsResult(Parcel in) {
        this.businessType = in.readString();
        this.photoPath = in.readString();
    }

    /**
     * Android reads this public static field to rebuild results and result arrays from a Parcel.
     */
    public static final Creator<PhotoToolParamsResult> CREATOR = new Creator<PhotoToolParamsResult>() {
        @Override
        public PhotoToolParamsResult createFromParcel(Parcel source) {
            return new PhotoToolParamsResult(source);
        }

        @Override
        public PhotoToolParamsResult[] newArray(int size) {
            return new PhotoToolParamsResult[size];
        }
    };
}
