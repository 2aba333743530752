/*
 * Holds a face photo's local path, the face position it fills and an image id that is set later.
 * These are passed between components as a Parcelable.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A face photo chosen for one face position of a style.
 */
public class PhotoBean implements Parcelable {
    private String photoPath;
    private int pos;
    /**
     * Neither public constructor sets this, so it stays null until setImageId is called.
     */
    private String imageId;

    public PhotoBean() {
    }

    public PhotoBean(String photoPath, int pos) {
        this.photoPath = photoPath;
        this.pos = pos;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields as string, int, string. The parcel constructor reads them back in
        // exactly this order, so a new field must be added at the same place in both.
        dest.writeString(this.photoPath);
        dest.writeInt(this.pos);
        dest.writeString(this.imageId);
    }

    protected PhotoBean(Parcel in) {
        this.photoPath = in.readString();
        this.pos = in.readInt();
        this.imageId = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild PhotoBean objects and arrays from
     * a Parcel.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
