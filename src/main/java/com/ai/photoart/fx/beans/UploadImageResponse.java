/*
 * Gson-mapped reply to an image upload: an image id, the detected gender and skin tone, an image
 * string and a video url. Each has a getter and is null when its field is missing from the JSON.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class UploadImageResponse {
    @SerializedName("image_id")
    private String image_id;
    @SerializedName("gender")
    private String gender;
    @SerializedName("skin_tone")
    private String skin_tone;
    @SerializedName("image")
    private String image;
    @SerializedName("video_url")
    private String video_url;

    public UploadImageResponse() {
    }

    public String getImage_id() {
        return image_id;
    }

    public String getGender() {
        return gender;
    }

    public String getSkin_tone() {
        return skin_tone;
    }

    public String getImage() {
        return image;
    }

    public String getVideo_url() {
        return video_url;
    }
}
