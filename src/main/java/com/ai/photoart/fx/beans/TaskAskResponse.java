/*
 * Reply to a task status query, filled by Gson: a status string plus the two URL fields url and
 * result_url, each of which is null when its key is missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class TaskAskResponse {
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("url")
    private String url;
    @SerializedName("result_url")
    private String result_url;

    public TaskAskResponse() {
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getResult_url() {
        return result_url;
    }
}
