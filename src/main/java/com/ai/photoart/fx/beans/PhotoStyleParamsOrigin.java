/*
 * Bundles a style with the face photos chosen for it and passes them between screens as a
 * Parcelable. It can be built from one path, which becomes the face at position 0, or from a list
 * of PhotoBean objects. The list is copied into a new ArrayList both on construction and on set.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Input of a style generation: the style and the face photo(s), one per face position.
 */
public class PhotoStyleParamsOrigin implements Parcelable {
    private PhotoStyle photoStyle;
    private ArrayList<PhotoBean> photoBeanList;

    public PhotoStyleParamsOrigin(PhotoStyle photoStyle, String photoPath) {
        this.photoStyle = photoStyle;
        this.photoBeanList = new ArrayList<>();
        // A single path p gives one PhotoBean(p, 0), whose image id is still null.
        this.photoBeanList.add(new PhotoBean(photoPath, 0));
    }

    public PhotoStyleParamsOrigin(PhotoStyle photoStyle, List<PhotoBean> photoBeanList) {
        this.photoStyle = photoStyle;
        // A null list stays null rather than becoming empty, so readers must check for null.
        this.photoBeanList = photoBeanList == null ? null : new ArrayList<>(photoBeanList);
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    public void setPhotoStyle(PhotoStyle photoStyle) {
        this.photoStyle = photoStyle;
    }

    public List<PhotoBean> getPhotoBeanList() {
        // Returns the held list itself, not a copy, so a caller's edits change this object.
        return photoBeanList;
    }

    public void setPhotoBeanList(List<PhotoBean> photoBeanList) {
        this.photoBeanList = photoBeanList == null ? null : new ArrayList<>(photoBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.photoStyle, flags);
        dest.writeTypedList(this.photoBeanList);
    }

    protected PhotoStyleParamsOrigin(Parcel in) {
        this.photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        this.photoBeanList = in.createTypedArrayList(PhotoBean.CREATOR);
    }

    public static final Creator<PhotoStyleParamsOrigin> CREATOR = new Creator<PhotoStyleParamsOrigin>() {
        @Override
        public PhotoStyleParamsOrigin createFromParcel(Parcel source) {
            return new PhotoStyleParamsOrigin(source);
        }

        @Override
        public PhotoStyleParamsOrigin[] newArray(int size) {
            return new PhotoStyleParamsOrigin[size];
        }
    };
}
