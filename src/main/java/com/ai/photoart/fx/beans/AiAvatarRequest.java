/*
 * Gson body of the avatar request, filled through setters. The JSON names match the field names,
 * and Gson by default leaves unset null fields out of the JSON.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the AI avatar request.
 */
public class AiAvatarRequest {
    @SerializedName("image_id")
    private String image_id;
    @SerializedName("gender")
    private String gender;
    @SerializedName("skin_tone")
    private String skin_tone;
    @SerializedName("style_type")
    private String style_type;
    @SerializedName("extra_data")
    private String extra_data;

    public AiAvatarRequest() {
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSkin_tone(String skin_tone) {
        this.skin_tone = skin_tone;
    }

    public void setStyle_type(String style_type) {
        this.style_type = style_type;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }
}
