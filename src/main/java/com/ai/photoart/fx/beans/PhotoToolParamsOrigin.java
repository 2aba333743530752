/*
 * Carries a run's business type string, source photo path and tool settings between components as
 * a Parcelable. The settings are typed as ToolConfig but may be a subclass such as
 * SmartBeautyConfig, RemoveObjectConfig or HdUpscaleConfig. writeParcelable records the concrete
 * class, so the same subclass comes back on reading.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Input of a photo tool run: the tool, the photo and its settings.
 */
public class PhotoToolParamsOrigin implements Parcelable {
    private String businessType;
    private String photoPath;
    private ToolConfig toolConfig;

    public PhotoToolParamsOrigin(String businessType, String photoPath, ToolConfig toolConfig) {
        this.businessType = businessType;
        this.photoPath = photoPath;
        // The config is stored by reference, not copied, so later changes to that object show here
        // until this object is parcelled.
        this.toolConfig = toolConfig;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public ToolConfig getToolConfig() {
        return toolConfig;
    }

    public void setToolConfig(ToolConfig toolConfig) {
        this.toolConfig = toolConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessType);
        dest.writeString(this.photoPath);
        dest.writeParcelable(this.toolConfig, flags);
    }

    protected PhotoToolParamsOrigin(Parcel in) {
        this.businessType = in.readString();
        this.photoPath = in.readString();
        // ToolConfig's class loader is passed so that the recorded subclass name can be resolved
        // when the config is rebuilt.
        this.toolConfig = in.readParcelable(ToolConfig.class.getClassLoader());
    }

    public static final Creator<PhotoToolParamsOrigin> CREATOR = new Creator<PhotoToolParamsOrigin>() {
        @Override
        public PhotoToolParamsOrigin createFromParcel(Parcel source) {
            return new PhotoToolParamsOrigin(source);
        }

        @Override
        public PhotoToolParamsOrigin[] newArray(int size) {
            return new PhotoToolParamsOrigin[size];
        }
    };
}
