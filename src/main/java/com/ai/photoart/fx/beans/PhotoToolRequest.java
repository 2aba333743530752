package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the one-shot photo tool request.
 */
public class PhotoToolRequest {
    @SerializedName("image")
    private String image;

    public PhotoToolRequest() {
    }

    public void setImage(String image) {
        this.image = image;
    }
}
