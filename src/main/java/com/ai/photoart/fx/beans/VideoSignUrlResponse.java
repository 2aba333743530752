/*
 * Gson-mapped reply carrying a signed video url and a body template id, both null when missing
 * from the JSON.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class VideoSignUrlResponse {
    @SerializedName("sign_url")
    private String sign_url;
    @SerializedName("body_template_id")
    private String body_template_id;

    public VideoSignUrlResponse() {
    }

    public String getSign_url() {
        return sign_url;
    }

    public String getBody_template_id() {
        return body_template_id;
    }
}
