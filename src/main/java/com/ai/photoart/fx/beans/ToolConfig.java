/*
 * Abstract Parcelable base that carries the original image's MIME type through a parcel.
 * Subclasses must chain to the Parcel constructor and to writeToParcel so that reads line up with
 * writes.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of a photo tool run, handed from the config page to the generate page.
 */
public abstract class ToolConfig implements Parcelable {
    private ImageMimeType originMimeType;

    public ToolConfig() {
    }

    protected ToolConfig(Parcel in) {
        int index = in.readInt();
        // -1 stands for null and any other value is an ordinal, so reordering the ImageMimeType
        // constants changes what earlier parcels decode to.
        this.originMimeType = index == -1 ? null : ImageMimeType.values()[index];
    }

    public ImageMimeType getOriginMimeType() {
        return originMimeType;
    }

    public void setOriginMimeType(ImageMimeType originMimeType) {
        this.originMimeType = originMimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(originMimeType == null ? -1 : originMimeType.ordinal());
    }
}
