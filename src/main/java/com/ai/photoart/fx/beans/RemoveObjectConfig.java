/*
 * Extends the base tool settings with a mask file path and parcels that path after the base
 * fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoveObjectConfig extends ToolConfig {
    private String maskPath;

    public RemoveObjectConfig() {
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first on both write and read. The mask path must follow them in the
        // same place, or the string would be read from the wrong position.
        super.writeToParcel(dest, flags);
        dest.writeString(this.maskPath);
    }

    protected RemoveObjectConfig(Parcel in) {
        super(in);
        this.maskPath = in.readString();
    }

    public static final Creator<RemoveObjectConfig> CREATOR = new Creator<RemoveObjectConfig>() {
        @Override
        public RemoveObjectConfig createFromParcel(Parcel source) {
            return new RemoveObjectConfig(source);
        }

        @Override
        public RemoveObjectConfig[] newArray(int size) {
            return new RemoveObjectConfig[size];
        }
    };
}
