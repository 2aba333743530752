/*
 * Carries the outcome of applying one photo style to be passed between screens: the style used,
 * the output photo path, an optional AI-repaired path and two flags. Construction sets only the
 * style and the path, so the repaired path stays null and both flags stay false until their
 * setters run. Writing and reading go field by field in one fixed order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoStyleParamsResult implements Parcelable {

    private PhotoStyle photoStyle;
    private String photoPath;
    private String aiRepairPhotoPath;
    private boolean isAiRepairOn;
    private boolean isRemovedWatermark;

    public PhotoStyleParamsResult(PhotoStyle photoStyle, String photoPath) {
        this.photoStyle = photoStyle;
        this.photoPath = photoPath;
    }

    public PhotoStyle getPhotoStyle() {
        return photoStyle;
    }

    /**
     * The gender of the style the result was made with.
     */
    public String getGender() {
        // Returns null when no style is set instead of throwing; otherwise it uses
        // PhotoStyle.getGenderSimple.
        return photoStyle == null ? null : photoStyle.getGenderSimple();
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getAiRepairPhotoPath() {
        return aiRepairPhotoPath;
    }

    public boolean isAiRepairOn() {
        return isAiRepairOn;
    }

    public boolean isRemovedWatermark() {
        return isRemovedWatermark;
    }

    public void setPhotoStyle(PhotoStyle photoStyle) {
        this.photoStyle = photoStyle;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setAiRepairPhotoPath(String aiRepairPhotoPath) {
        this.aiRepairPhotoPath = aiRepairPhotoPath;
    }

    public void setAiRepairOn(boolean aiRepairOn) {
        isAiRepairOn = aiRepairOn;
    }


    public void setRemovedWatermark(boolean removedWatermark) {
        isRemovedWatermark = removedWatermark;
    }

    public static final Creator<PhotoStyleParamsResult> CREATOR = new Creator<PhotoStyleParamsResult>() {
        @Override
        public PhotoStyleParamsResult createFromParcel(Parcel source) {
            return new PhotoStyleParamsResult(source);
        }

        @Override
        public PhotoStyleParamsResult[] newArray(int size) {
            return new PhotoStyleParamsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the style's class before its data, so the read side needs a
        // class loader that can find PhotoStyle. A null style is read back as null.
        dest.writeParcelable(this.photoStyle, flags);
        dest.writeString(this.photoPath);
        dest.writeString(this.aiRepairPhotoPath);
        // Each boolean travels as one byte, 1 or 0, and the read side treats any non-zero byte as
        // true.
        dest.writeByte(this.isAiRepairOn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRemovedWatermark ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in exactly the order writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.photoStyle = source.readParcelable(PhotoStyle.class.getClassLoader());
        this.photoPath = source.readString();
        this.aiRepairPhotoPath = source.readString();
        this.isAiRepairOn = source.readByte() != 0;
        this.isRemovedWatermark = source.readByte() != 0;
    }

    /**
     * Used by CREATOR and mirrors writeToParcel. The style must be read first because it was
     * written first.
     */
    protected PhotoStyleParamsResult(Parcel in) {
        this.photoStyle = in.readParcelable(PhotoStyle.class.getClassLoader());
        this.photoPath = in.readString();
        this.aiRepairPhotoPath = in.readString();
        this.isAiRepairOn = in.readByte() != 0;
        this.isRemovedWatermark = in.readByte() != 0;
    }
}
