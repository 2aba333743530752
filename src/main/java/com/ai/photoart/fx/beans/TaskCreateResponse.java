/*
 * Reply to a task creation, filled by Gson, with read-only getters for the task id, URL path, task
 * type, wait interval, request body JSON and total credits.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class TaskCreateResponse {
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("url_path")
    private String urlPath;
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("wait_interval")
    private int waitInterval;
    @SerializedName("request_body_json")
    private String requestBodyJson;
    /**
     * This is an int, so a missing total_credits reads as 0, the same as an explicit 0.
     */
    @SerializedName("total_credits")
    private int totalCredits;

    public TaskCreateResponse() {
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

    public int getWaitInterval() {
        return waitInterval;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public int getTotalCredits() {
        return totalCredits;
    }
}
