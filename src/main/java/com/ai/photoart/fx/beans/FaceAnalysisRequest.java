/*
 * Request body with one image string, written by Gson under the key image.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the face-analysis request.
 */
public class FaceAnalysisRequest {
    @SerializedName("image")
    private String image;

    public FaceAnalysisRequest() {
    }

    public void setImage(String image) {
        this.image = image;
    }
}
