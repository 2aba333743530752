/*
 * Wraps a target picture path as a PhotoStyle, using the path for both the preview and origin
 * pictures; a null path marks the upload tile. Equality and hash look only at targetPic, so two
 * styles with the same path match regardless of inherited fields, and all upload tiles equal each
 * other. Parceling appends targetPic after the parent's fields and reads it back in that order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A style made from the user's own target picture (custom face swap); without a picture it is the "upload" tile.
 */
public class CustomStyle extends PhotoStyle {
    private String targetPic;

    public CustomStyle(String targetPic) {
        this.targetPic = targetPic;
        setPreviewPic(targetPic);
        setOriginPic(targetPic);
    }

    /**
     * The tile that lets the user upload a new target picture.
     */
    public static CustomStyle uploadView() {
        // The cast picks the String constructor over the protected Parcel one, since a bare null
        // would match both.
        return new CustomStyle((String) null);
    }

    public boolean isUploadView() {
        return targetPic == null;
    }

    public String getTargetPic() {
        return targetPic;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomStyle)) return false;
        return Objects.equals(targetPic, ((CustomStyle) other).targetPic);
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetPic);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetPic);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.targetPic = source.readString();
    }

    protected CustomStyle(Parcel in) {
        super(in);
        this.targetPic = in.readString();
    }

    public static final Parcelable.Creator<CustomStyle> CREATOR = new Parcelable.Creator<CustomStyle>() {
        @Override
        public CustomStyle createFromParcel(Parcel source) {
            return new CustomStyle(source);
        }

        @Override
        public CustomStyle[] newArray(int size) {
            return new CustomStyle[size];
        }
    };
}
