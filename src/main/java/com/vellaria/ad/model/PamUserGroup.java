/*
 * Holds two maps of named lists of user-group entries, one under the JSON key inters_group_map and
 * one under banner_group_map, filled by Gson through the SerializedName annotations. It can also
 * be passed inside a Parcel. writeToParcel writes each map as a count followed by key and typed
 * list pairs, and the Parcel constructor reads them back in the same order. Changing the order or
 * count of fields on one side without the other breaks unparcelling.
 */
package com.vellaria.ad.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PamUserGroup implements Parcelable {

    /**
     * Keyed lists of PamUserGroupBean read from the inters_group_map JSON key.
     */
    @SerializedName("inters_group_map")
    private Map<String, List<PamUserGroupBean>> intersGroup;


    /**
     * Keyed lists of PamUserGroupBean read from the banner_group_map JSON key.
     */
    @SerializedName("banner_group_map")
    private Map<String, List<PamUserGroupBean>> bannerGroup;


    public PamUserGroup() {
    }

    /**
     * Reads the intersGroup map first and the bannerGroup map second, matching writeToParcel; each
     * map is a size followed by that many key and list pairs.
     */
    protected PamUserGroup(Parcel in) {
        int intersGroupSize = in.readInt();
        intersGroup = new HashMap<>(intersGroupSize);
        for (int i = 0; i < intersGroupSize; i++) {
            String key = in.readString();
            List<PamUserGroupBean> value = in.createTypedArrayList(PamUserGroupBean.CREATOR);
            // If a key appears twice in the parcel, put keeps the later list.
            intersGroup.put(key, value);
        }
        int bannerGroupSize = in.readInt();
        bannerGroup = new HashMap<>(bannerGroupSize);
        for (int i = 0; i < bannerGroupSize; i++) {
            String key = in.readString();
            List<PamUserGroupBean> value = in.createTypedArrayList(PamUserGroupBean.CREATOR);
            bannerGroup.put(key, value);
        }
    }

    public static final Creator<PamUserGroup> CREATOR = new Creator<PamUserGroup>() {
        @Override
        public PamUserGroup createFromParcel(Parcel in) {
            return new PamUserGroup(in);
        }

        @Override
        public PamUserGroup[] newArray(int size) {
            return new PamUserGroup[size];
        }
    };

    public Map<String, List<PamUserGroupBean>> getBannerGroup() {
        return bannerGroup;
    }

    public Map<String, List<PamUserGroupBean>> getIntersGroup() {
        return intersGroup;
    }

    public void setBannerGroup(Map<String, List<PamUserGroupBean>> bannerGroup) {
        this.bannerGroup = bannerGroup;
    }

    public void setIntersGroup(Map<String, List<PamUserGroupBean>> intersGroup) {
        this.intersGroup = intersGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both maps must be non-null here because size() and entrySet() are called on them directly;
     * an object built with the empty constructor and no setters would throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(intersGroup.size());
        for (Map.Entry<String, List<PamUserGroupBean>> stringListEntry : intersGroup.entrySet()) {
            dest.writeString(stringListEntry.getKey());
            dest.writeTypedList(stringListEntry.getValue());
        }
        dest.writeInt(bannerGroup.size());
        for (Map.Entry<String, List<PamUserGroupBean>> stringListEntry : bannerGroup.entrySet()) {
            dest.writeString(stringListEntry.getKey());
            dest.writeTypedList(stringListEntry.getValue());
        }
    }
}
