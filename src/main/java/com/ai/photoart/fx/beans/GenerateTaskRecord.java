/*
 * Mutable record of one generation task: id, url, type and status, the category, business type and
 * style it came from, a preview path, the request body as a JSON string, creation and estimated
 * times, and the result path or error. The eight-argument constructor fills the identifying
 * fields, while requestBodyJson, both times and both result fields stay null or zero until their
 * setters run. The thirteen fields travel through writeToParcel and the Parcel constructor in one
 * fixed order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A server generation task kept on the device so its result can be fetched later (gallery).
 */
public class GenerateTaskRecord implements Parcelable {
    private String taskId;
    private String taskUrl;
    private String taskType;
    private String taskStatus;
    /**
     * categoryId is an int that defaults to zero, while the other identifying fields default to
     * null.
     */
    private int categoryId;
    private String businessType;
    private String styleId;
    private String previewPath;
    /**
     * Kept as a raw JSON string, so the record parcels it like any other string without depending
     * on the request type.
     */
    private String requestBodyJson;
    /**
     * createTime and estimatedTime are plain longs with no unit fixed here, and both default to
     * zero until set.
     */
    private long createTime;
    private long estimatedTime;
    private String resultPath;
    private String resultError;

    public GenerateTaskRecord() {
    }

    /**
     * Leaves requestBodyJson, createTime, estimatedTime, resultPath and resultError at their
     * defaults, so those need their setters.
     */
    public GenerateTaskRecord(String taskId, String taskUrl, String taskType, String taskStatus, int categoryId, String businessType, String styleId, String previewPath) {
        this.taskId = taskId;
        this.taskUrl = taskUrl;
        this.taskType = taskType;
        this.taskStatus = taskStatus;
        this.categoryId = categoryId;
        this.businessType = businessType;
        this.styleId = styleId;
        this.previewPath = previewPath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public void setTaskUrl(String taskUrl) {
        this.taskUrl = taskUrl;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(long estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getResultError() {
        return resultError;
    }

    public void setResultError(String resultError) {
        this.resultError = resultError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first eight values match the constructor's arguments, then come requestBodyJson, the
        // two longs and the two result strings; categoryId is the only int.
        dest.writeString(this.taskId);
        dest.writeString(this.taskUrl);
        dest.writeString(this.taskType);
        dest.writeString(this.taskStatus);
        dest.writeInt(this.categoryId);
        dest.writeString(this.businessType);
        dest.writeString(this.styleId);
        dest.writeString(this.previewPath);
        dest.writeString(this.requestBodyJson);
        dest.writeLong(this.createTime);
        dest.writeLong(this.estimatedTime);
        dest.writeString(this.resultPath);
        dest.writeString(this.resultError);
    }

    /**
     * Reads back in the exact order writeToParcel uses; swapping two string reads would not fail
     * but would silently put values in the wrong fields.
     */
    protected GenerateTaskRecord(Parcel in) {
        this.taskId = in.readString();
        this.taskUrl = in.readString();
        this.taskType = in.readString();
        this.taskStatus = in.readString();
        this.categoryId = in.readInt();
        this.businessType = in.readString();
        this.styleId = in.readString();
        this.previewPath = in.readString();
        this.requestBodyJson = in.readString();
        this.createTime = in.readLong();
        this.estimatedTime = in.readLong();
        this.resultPath = in.readString();
        this.resultError = in.readString();
    }

    /**
     * The platform requires this exact name to rebuild records from a Parcel, for example when one
     * is passed in an Intent.
     */
    public static final Creator<GenerateTaskRecord> CREATOR = new Creator<GenerateTaskRecord>() {
        @Override
        public GenerateTaskRecord createFromParcel(Parcel source) {
            return new GenerateTaskRecord(source);
        }

        @Override
        public GenerateTaskRecord[] newArray(int size) {
            return new GenerateTaskRecord[size];
        }
    };
}
