/*
 * Receives the JSON reply of a style request, with Gson filling each field from its SerializedName
 * key, and exposes only getters. The reply can hold result fields (url, image, image_id,
 * video_url) and task fields (id, path, type, status, wait interval, request body JSON). A key
 * missing from the JSON leaves its string field null.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class PhotoStyleResponse {
    @SerializedName("url")
    private String url;
    @SerializedName("image")
    private String image;
    @SerializedName("image_id")
    private String image_id;
    @SerializedName("video_url")
    private String video_url;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("url_path")
    private String urlPath;
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("task_status")
    private String taskStatus;
    /**
     * This is a primitive int, so a missing wait_interval reads as 0. Callers cannot tell that
     * apart from an explicit 0.
     */
    @SerializedName("wait_interval")
    private int waitInterval;
    @SerializedName("request_body_json")
    private String requestBodyJson;

    public PhotoStyleResponse() {
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getImage_id() {
        return image_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public int getWaitInterval() {
        return waitInterval;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }
}
