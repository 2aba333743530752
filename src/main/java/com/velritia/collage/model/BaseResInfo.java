/*
 * Holds the fields shared by every material item and parcels them as the first part of each
 * subclass's parcel.
 */
package com.velritia.collage.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One material item (sticker, pattern, filter...): id, name, icon and where it lives.
 */
public class BaseResInfo implements Parcelable {
    public int resId;
    public String name;
    public String icon;
    public String previewUrl;
    /**
     * Defaults to ASSET; it is parcelled as its ordinal, so reordering the ResType constants
     * changes how stored parcels decode.
     */
    public ResType resType = ResType.ASSET;

    public BaseResInfo() {
    }

    protected BaseResInfo(Parcel in) {
        resId = in.readInt();
        name = in.readString();
        icon = in.readString();
        previewUrl = in.readString();
        // A null resType was written as 0, so it comes back as the first constant, ASSET.
        resType = ResType.values()[in.readInt()];
    }

    public ResType getResType() {
        return resType;
    }

    public void setResType(ResType resType) {
        this.resType = resType;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        // Never null: a missing icon reads as an empty string.
        return icon == null ? "" : icon;
    }

    public String getPreviewUrl() {
        // A null or empty previewUrl falls back to the raw icon, which may itself be null.
        return TextUtils.isEmpty(previewUrl) ? icon : previewUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor; subclasses call this first and then
        // append their own fields.
        dest.writeInt(resId);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(previewUrl);
        dest.writeInt(resType == null ? 0 : resType.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseResInfo> CREATOR = new Creator<BaseResInfo>() {
        @Override
        public BaseResInfo createFromParcel(Parcel in) {
            return new BaseResInfo(in);
        }

        @Override
        public BaseResInfo[] newArray(int size) {
            return new BaseResInfo[size];
        }
    };
}
