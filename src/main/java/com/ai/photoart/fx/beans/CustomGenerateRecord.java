/*
 * Plain mutable record of one custom generation: the template file and its duration, the face swap
 * task's id, status and error, the result file and its duration, and a timestamp. Every field
 * starts at null or zero and is filled through setters, and nothing here checks values or links
 * status to error. writeToParcel and the Parcel constructor move the nine fields in one fixed
 * order, and CREATOR hands parcels to that constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A custom video face swap the user started: its template, task and downloaded result.
 */
public class CustomGenerateRecord implements Parcelable {
    /**
     * primaryKey is not generated here; it holds whatever a caller sets and is null by default.
     */
    private String primaryKey;
    private String templateFilePath;
    private long templateDuration;
    private String faceSwapTaskId;
    private String faceSwapTaskStatus;
    private String faceSwapTaskError;
    private String resultFilePath;
    private long resultDuration;
    private long timestamps;

    public CustomGenerateRecord() {
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getTemplateFilePath() {
        return templateFilePath;
    }

    public void setTemplateFilePath(String templateFilePath) {
        this.templateFilePath = templateFilePath;
    }

    public long getTemplateDuration() {
        return templateDuration;
    }

    public void setTemplateDuration(long templateDuration) {
        this.templateDuration = templateDuration;
    }

    public String getFaceSwapTaskId() {
        return faceSwapTaskId;
    }

    public void setFaceSwapTaskId(String faceSwapTaskId) {
        this.faceSwapTaskId = faceSwapTaskId;
    }

    public String getFaceSwapTaskStatus() {
        return faceSwapTaskStatus;
    }

    public void setFaceSwapTaskStatus(String faceSwapTaskStatus) {
        this.faceSwapTaskStatus = faceSwapTaskStatus;
    }

    public String getFaceSwapTaskError() {
        return faceSwapTaskError;
    }

    public void setFaceSwapTaskError(String faceSwapTaskError) {
        this.faceSwapTaskError = faceSwapTaskError;
    }

    public String getResultFilePath() {
        return resultFilePath;
    }

    public void setResultFilePath(String resultFilePath) {
        this.resultFilePath = resultFilePath;
    }

    public long getResultDuration() {
        return resultDuration;
    }

    public void setResultDuration(long resultDuration) {
        this.resultDuration = resultDuration;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reader must mirror this exact sequence of string, string, long, string, string,
        // string, string, long, long; otherwise fields get misassigned.
        dest.writeString(this.primaryKey);
        dest.writeString(this.templateFilePath);
        dest.writeLong(this.templateDuration);
        dest.writeString(this.faceSwapTaskId);
        dest.writeString(this.faceSwapTaskStatus);
        dest.writeString(this.faceSwapTaskError);
        dest.writeString(this.resultFilePath);
        dest.writeLong(this.resultDuration);
        dest.writeLong(this.timestamps);
    }

    /**
     * Called by CREATOR; strings written as null come back as null from readString.
     */
    protected CustomGenerateRecord(Parcel in) {
        this.primaryKey = in.readString();
        this.templateFilePath = in.readString();
        this.templateDuration = in.readLong();
        this.faceSwapTaskId = in.readString();
        this.faceSwapTaskStatus = in.readString();
        this.faceSwapTaskError = in.readString();
        this.resultFilePath = in.readString();
        this.resultDuration = in.readLong();
        this.timestamps = in.readLong();
    }

    /**
     * Android looks this static field up by name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<CustomGenerateRecord> CREATOR = new Creator<CustomGenerateRecord>() {
        @Override
        public CustomGenerateRecord createFromParcel(Parcel source) {
            return new CustomGenerateRecord(source);
        }

        @Override
        public CustomGenerateRecord[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new CustomGenerateRecord[size];
        }
    };
}
