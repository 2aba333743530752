/*
 * Mutable record for one uploaded video template: file path, duration and format, a body template
 * id, the detect task's id and error, a use count and a timestamp. All fields are set through
 * setters or read back from a Parcel, and nothing here validates or derives any of them. The nine
 * fields travel through writeToParcel and the Parcel constructor in declaration order, with
 * usedCount as the only int.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video template the user uploaded for custom face swap.
 */
public class CustomTemplateRecord implements Parcelable {
    private String primaryKey;
    private String filePath;
    private long duration;
    private String format;
    private String bodyTemplateId;
    private String detectTaskId;
    private String detectTaskError;
    /**
     * Nothing here increments it; it holds only what a caller passes to setUsedCount.
     */
    private int usedCount;
    private long timestamps;

    public CustomTemplateRecord() {
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getBodyTemplateId() {
        return bodyTemplateId;
    }

    public void setBodyTemplateId(String bodyTemplateId) {
        this.bodyTemplateId = bodyTemplateId;
    }

    public String getDetectTaskId() {
        return detectTaskId;
    }

    public void setDetectTaskId(String detectTaskId) {
        this.detectTaskId = detectTaskId;
    }

    public String getDetectTaskError() {
        return detectTaskError;
    }

    public void setDetectTaskError(String detectTaskError) {
        this.detectTaskError = detectTaskError;
    }

    public int getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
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
        dest.writeString(this.primaryKey);
        dest.writeString(this.filePath);
        dest.writeLong(this.duration);
        dest.writeString(this.format);
        dest.writeString(this.bodyTemplateId);
        dest.writeString(this.detectTaskId);
        dest.writeString(this.detectTaskError);
        // usedCount sits between the strings and the final long, so the reader must call readInt
        // at this point, not readLong, or every later value shifts.
        dest.writeInt(this.usedCount);
        dest.writeLong(this.timestamps);
    }

    /**
     * Mirrors writeToParcel field for field; adding a field means adding it at the same position
     * in both.
     */
    protected CustomTemplateRecord(Parcel in) {
        this.primaryKey = in.readString();
        this.filePath = in.readString();
        this.duration = in.readLong();
        this.format = in.readString();
        this.bodyTemplateId = in.readString();
        this.detectTaskId = in.readString();
        this.detectTaskError = in.readString();
        this.usedCount = in.readInt();
        this.timestamps = in.readLong();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray gives an empty-slot array
     * of the requested size.
     */
    public static final Creator<CustomTemplateRecord> CREATOR = new Creator<CustomTemplateRecord>() {
        @Override
        public CustomTemplateRecord createFromParcel(Parcel source) {
            return new CustomTemplateRecord(source);
        }

        @Override
        public CustomTemplateRecord[] newArray(int size) {
            return new CustomTemplateRecord[size];
        }
    };
}
