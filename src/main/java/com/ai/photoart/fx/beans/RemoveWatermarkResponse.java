/*
 * Reply holding one image string; Gson fills it from the image key, leaving it null when the key
 * is missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class RemoveWatermarkResponse {
    @SerializedName("image")
    private String image;

    public RemoveWatermarkResponse() {
    }

    public String getImage() {
        return image;
    }
}
