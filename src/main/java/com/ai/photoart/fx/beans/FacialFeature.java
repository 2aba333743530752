/*
 * Holds one user photo's path with its gender, skin tone, avatar flag and image id, built through
 * the full constructor or the setters. equals and hashCode agree on four fields and leave imageId
 * out, so the same photo with the same traits counts once in sets and maps even when its image id
 * differs. Parceling writes the five fields in declaration order, with isAvatar stored as one
 * byte.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A face photo of the user with what the server read from it (gender, skin tone).
 */
public class FacialFeature implements Parcelable {
    private String photoPath;
    private String gender;
    private String skinTone;
    private boolean isAvatar;
    private String imageId;

    public FacialFeature() {
    }

    public FacialFeature(String photoPath, String gender, String skinTone, boolean isAvatar, String imageId) {
        this.photoPath = photoPath;
        this.gender = gender;
        this.skinTone = skinTone;
        this.isAvatar = isAvatar;
        this.imageId = imageId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public boolean isAvatar() {
        return isAvatar;
    }

    public void setAvatar(boolean avatar) {
        isAvatar = avatar;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FacialFeature)) return false;
        FacialFeature that = (FacialFeature) o;
        // Objects.equals treats two null paths, genders or skin tones as equal, and imageId is not
        // compared.
        return isAvatar == that.isAvatar && Objects.equals(photoPath, that.photoPath)
                && Objects.equals(gender, that.gender) && Objects.equals(skinTone, that.skinTone);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, which keeps the hashes of equal objects equal; a
        // field added to one must be added to the other.
        return Objects.hash(photoPath, gender, skinTone, isAvatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoPath);
        dest.writeString(this.gender);
        dest.writeString(this.skinTone);
        // true is stored as byte 1 and false as 0; the constructor reads any non-zero byte as
        // true.
        dest.writeByte(this.isAvatar ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would shift
     * every later value.
     */
    protected FacialFeature(Parcel in) {
        this.photoPath = in.readString();
        this.gender = in.readString();
        this.skinTone = in.readString();
        this.isAvatar = in.readByte() != 0;
        this.imageId = in.readString();
    }

    public static final Creator<FacialFeature> CREATOR = new Creator<FacialFeature>() {
        @Override
        public FacialFeature createFromParcel(Parcel source) {
            return new FacialFeature(source);
        }

        @Override
        public FacialFeature[] newArray(int size) {
            return new FacialFeature[size];
        }
    };
}
