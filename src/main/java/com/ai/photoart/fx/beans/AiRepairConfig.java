/*
 * Tool configuration that adds a business type and gender to ToolConfig. When parcelled,
 * ToolConfig's fields come first, then businessType and gender, in the same order in writeToParcel
 * and the Parcel constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AiRepairConfig extends ToolConfig {
    private String businessType;
    private String gender;

    public AiRepairConfig() {
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must be written first, because the Parcel constructor reads it first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.businessType);
        dest.writeString(this.gender);
    }

    protected AiRepairConfig(Parcel in) {
        super(in);
        this.businessType = in.readString();
        this.gender = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<AiRepairConfig> CREATOR = new Creator<AiRepairConfig>() {
        @Override
        public AiRepairConfig createFromParcel(Parcel source) {
            return new AiRepairConfig(source);
        }

        @Override
        public AiRepairConfig[] newArray(int size) {
            return new AiRepairConfig[size];
        }
    };
}
