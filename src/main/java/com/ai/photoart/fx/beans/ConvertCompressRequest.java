/*
 * Carries a request_status and a tag, set through the two setters and written by Gson under those
 * same keys; it has no getters.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Report of the local convert/compress tool.
 */
public class ConvertCompressRequest {
    @SerializedName("request_status")
    private String request_status;
    @SerializedName("tag")
    private String tag;

    public ConvertCompressRequest() {
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
