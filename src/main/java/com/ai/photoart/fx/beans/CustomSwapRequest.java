/*
 * Request body naming two images by id, target_image_id and image_id, which Gson writes under
 * those keys; both are set only through setters.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the custom face swap request.
 */
public class CustomSwapRequest {
    @SerializedName("target_image_id")
    private String target_image_id;
    @SerializedName("image_id")
    private String image_id;

    public CustomSwapRequest() {
    }

    public void setTarget_image_id(String target_image_id) {
        this.target_image_id = target_image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
}
