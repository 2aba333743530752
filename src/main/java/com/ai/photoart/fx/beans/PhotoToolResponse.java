/*
 * Reply of a tool run; Gson fills image from the JSON image key, leaving it null if the key is
 * missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class PhotoToolResponse {
    @SerializedName("image")
    private String image;

    public PhotoToolResponse() {
    }

    public String getImage() {
        return image;
    }
}
