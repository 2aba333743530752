/*
 * Holds the settings of an HD upscale run, which are the base tool settings plus the URI of the
 * original photo, and passes them between Android components as a Parcelable.
 */
package com.ai.photoart.fx.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class HdUpscaleConfig extends ToolConfig {
    private Uri originPhotoUri;

    public HdUpscaleConfig() {
    }

    public Uri getOriginPhotoUri() {
        return originPhotoUri;
    }

    public void setOriginPhotoUri(Uri originPhotoUri) {
        this.originPhotoUri = originPhotoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first, and the parcel constructor reads them first.
        // Both sides must keep this order, or every following field would be misread.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.originPhotoUri, flags);
    }

    protected HdUpscaleConfig(Parcel in) {
        super(in);
        this.originPhotoUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<HdUpscaleConfig> CREATOR = new Creator<HdUpscaleConfig>() {
        @Override
        public HdUpscaleConfig createFromParcel(Parcel source) {
            return new HdUpscaleConfig(source);
        }

        @Override
        public HdUpscaleConfig[] newArray(int size) {
            return new HdUpscaleConfig[size];
        }
    };
}
