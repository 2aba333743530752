/*
 * Holds the image and gender sent as the AI repair request body; Gson writes the two fields under
 * the keys image and gender.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the AI repair request.
 */
public class AiRepairRequest {
    @SerializedName("image")
    private String image;
    @SerializedName("gender")
    private String gender;

    public AiRepairRequest() {
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
