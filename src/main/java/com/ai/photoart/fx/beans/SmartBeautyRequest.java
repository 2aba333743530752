/*
 * A setter-only body for Gson. The image string and the four int strengths go out under the keys
 * image, whitening, smoothing, face_lifting and eye_enlarging.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the smart beauty request.
 */
public class SmartBeautyRequest {
    @SerializedName("image")
    private String image;
    @SerializedName("whitening")
    private int whitening;
    @SerializedName("smoothing")
    private int smoothing;
    /**
     * The Java fields use camelCase while the JSON keys use underscores. SerializedName maps one
     * to the other, so renaming a field does not change the JSON.
     */
    @SerializedName("face_lifting")
    private int faceLifting;
    @SerializedName("eye_enlarging")
    private int eyeEnlarging;

    public SmartBeautyRequest() {
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setFaceLifting(int faceLifting) {
        this.faceLifting = faceLifting;
    }

    public void setEyeEnlarging(int eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }
}
