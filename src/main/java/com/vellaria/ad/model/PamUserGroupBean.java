/*
 * A single named group entry with a float range, filled by Gson from the group_name and
 * group_range JSON keys. It can also be passed inside a Parcel, writing the name and then the
 * array; the Parcel constructor reads them back in that order.
 */
package com.vellaria.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PamUserGroupBean implements Parcelable {


    @SerializedName("group_name")
    String groupName;


    /**
     * Float values from the group_range JSON array; nothing here checks how many values it holds.
     */
    @SerializedName("group_range")
    float[] range;


    public PamUserGroupBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: the name first, then the float array.
     */
    protected PamUserGroupBean(Parcel in) {
        groupName = in.readString();
        range = in.createFloatArray();
    }

    public static final Creator<PamUserGroupBean> CREATOR = new Creator<PamUserGroupBean>() {
        @Override
        public PamUserGroupBean createFromParcel(Parcel in) {
            return new PamUserGroupBean(in);
        }

        @Override
        public PamUserGroupBean[] newArray(int size) {
            return new PamUserGroupBean[size];
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public float[] getRange() {
        return range;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRange(float[] range) {
        this.range = range;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeFloatArray(range);
    }
}
