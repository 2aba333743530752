/*
 * Write-only Gson request body: the caller sets the image, a message and whether the server should
 * detect a face, and Gson sends each field under its annotated name.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the upload-image request.
 */
public class UploadImageRequest {
    @SerializedName("image")
    private String image;
    @SerializedName("msg")
    private String msg;
    @SerializedName("is_face_detect")
    private boolean is_face_detect;

    public UploadImageRequest() {
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIs_face_detect(boolean is_face_detect) {
        this.is_face_detect = is_face_detect;
    }
}
