/*
 * A setter-only body serialized by Gson. Image and mask go out under the keys image and mask, and
 * either stays null if never set.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the remove-object request.
 */
public class RemoveObjectRequest {
    @SerializedName("image")
    private String image;
    @SerializedName("mask")
    private String mask;

    public RemoveObjectRequest() {
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }
}
