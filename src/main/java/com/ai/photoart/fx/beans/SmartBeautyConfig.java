/*
 * Extends the base tool settings with four int strengths, for whitening, smoothing, face lifting
 * and eye enlarging, and passes them between components as a Parcelable. No range is enforced, so
 * any int is kept as given, and a new config starts all four at 0.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartBeautyConfig extends ToolConfig {
    private int whitening;
    private int smoothing;
    private int faceLifting;
    private int eyeEnlarging;

    public SmartBeautyConfig() {
    }

    public int getWhitening() {
        return whitening;
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    public int getSmoothing() {
        return smoothing;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public int getFaceLifting() {
        return faceLifting;
    }

    public void setFaceLifting(int faceLifting) {
        this.faceLifting = faceLifting;
    }

    public int getEyeEnlarging() {
        return eyeEnlarging;
    }

    public void setEyeEnlarging(int eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, then the four ints in the order whitening, smoothing, face
        // lifting, eye enlarging. The parcel constructor must read them in exactly this order,
        // since swapping two reads would silently exchange their values.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.whitening);
        dest.writeInt(this.smoothing);
        dest.writeInt(this.faceLifting);
        dest.writeInt(this.eyeEnlarging);
    }

    protected SmartBeautyConfig(Parcel in) {
        // super(in) must run first so that the base fields are consumed before the four ints are
        // read.
        super(in);
        this.whitening = in.readInt();
        this.smoothing = in.readInt();
        this.faceLifting = in.readInt();
        this.eyeEnlarging = in.readInt();
    }

    public static final Creator<SmartBeautyConfig> CREATOR = new Creator<SmartBeautyConfig>() {
        @Override
        public SmartBeautyConfig createFromParcel(Parcel source) {
            return new SmartBeautyConfig(source);
        }

        @Override
        public SmartBeautyConfig[] newArray(int size) {
            return new SmartBeautyConfig[size];
        }
    };
}
