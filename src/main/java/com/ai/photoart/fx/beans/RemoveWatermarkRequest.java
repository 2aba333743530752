/*
 * A setter-only body, so Gson reads the fields directly. The three strings go out under
 * business_type, style_id and image, and any field never set stays null, which Gson's default
 * settings leave out of the JSON.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the remove-watermark request.
 */
public class RemoveWatermarkRequest {
    @SerializedName("business_type")
    private String business_type;
    @SerializedName("style_id")
    private String style_id;
    @SerializedName("image")
    private String image;

    public RemoveWatermarkRequest() {
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
