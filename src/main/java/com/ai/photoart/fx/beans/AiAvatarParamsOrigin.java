/*
 * Mutable holder for the inputs of an avatar generation: photo path, gender, skin tone and chosen
 * style, filled through setters. It is Parcelable so it can travel between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: photoPath,
 * gender, skinTone, style.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Input of an AI avatar generation.
 */
public class AiAvatarParamsOrigin implements Parcelable {
    private String photoPath;
    private String gender;
    private String skinTone;
    private AiAvatarStyle style;

    /**
     * Empty constructor; the fields are filled through the setters.
     */
    public AiAvatarParamsOrigin() {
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

    public AiAvatarStyle getStyle() {
        return style;
    }

    public void setStyle(AiAvatarStyle style) {
        this.style = style;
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
        // writeParcelable records the style's class as well, and a null style round-trips as null.
        dest.writeParcelable(this.style, flags);
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both.
     */
    protected AiAvatarParamsOrigin(Parcel in) {
        this.photoPath = in.readString();
        this.gender = in.readString();
        this.skinTone = in.readString();
        this.style = in.readParcelable(AiAvatarStyle.class.getClassLoader());
    }

    /**
     * The CREATOR field that Android's Parcelable mechanism uses to rebuild instances and arrays.
     */
    public static final Creator<AiAvatarParamsOrigin> CREATOR = new Creator<AiAvatarParamsOrigin>() {
        @Override
        public AiAvatarParamsOrigin createFromParcel(Parcel source) {
            return new AiAvatarParamsOrigin(source);
        }

        @Override
        public AiAvatarParamsOrigin[] newArray(int size) {
            return new AiAvatarParamsOrigin[size];
        }
    };
}
