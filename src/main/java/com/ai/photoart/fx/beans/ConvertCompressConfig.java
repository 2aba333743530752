/*
 * Adds a source image Uri, a target ImageMimeType and a compression quality to the fields of
 * ToolConfig. Parceling writes the parent's fields first, then the Uri, the enum as its ordinal,
 * and the quality. The Parcel constructor reads them back in the same order.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ConvertCompressConfig extends ToolConfig {
    private Uri originPhotoUri;
    private ImageMimeType targetMimeType;
    private int compressQuality;

    public ConvertCompressConfig() {
    }

    public Uri getOriginPhotoUri() {
        return originPhotoUri;
    }

    public void setOriginPhotoUri(Uri originPhotoUri) {
        this.originPhotoUri = originPhotoUri;
    }

    public ImageMimeType getTargetMimeType() {
        return targetMimeType;
    }

    public void setTargetMimeType(ImageMimeType targetMimeType) {
        this.targetMimeType = targetMimeType;
    }

    public int getCompressQuality() {
        return compressQuality;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.originPhotoUri, flags);
        // A null type is stored as -1 and read back as null; otherwise the ordinal indexes
        // values(), so both sides must share the same enum constant order.
        dest.writeInt(this.targetMimeType == null ? -1 : this.targetMimeType.ordinal());
        dest.writeInt(this.compressQuality);
    }

    protected ConvertCompressConfig(Parcel in) {
        super(in);
        // The Uri class loader is passed so the Parcelable Uri can be rebuilt.
        this.originPhotoUri = in.readParcelable(Uri.class.getClassLoader());
        int targetIndex = in.readInt();
        this.targetMimeType = targetIndex == -1 ? null : ImageMimeType.values()[targetIndex];
        this.compressQuality = in.readInt();
    }

    public static final Creator<ConvertCompressConfig> CREATOR = new Creator<ConvertCompressConfig>() {
        @Override
        public ConvertCompressConfig createFromParcel(Parcel source) {
            return new ConvertCompressConfig(source);
        }

        @Override
        public ConvertCompressConfig[] newArray(int size) {
            return new ConvertCompressConfig[size];
        }
    };
}
