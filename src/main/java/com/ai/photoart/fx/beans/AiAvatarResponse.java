/*
 * Gson-filled avatar result holding the image string and extra_data, exposed through getters only.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class AiAvatarResponse {
    @SerializedName("image")
    private String image;
    @SerializedName("extra_data")
    private String extra_data;

    public AiAvatarResponse() {
    }

    public String getImage() {
        return image;
    }

    public String getExtra_data() {
        return extra_data;
    }
}
