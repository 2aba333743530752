/*
 * Records one generated image in the Room table Tb_Generate_History, holding its file path,
 * business type, style id, gender and skin tone, keyed by a timestamp. The same class is
 * Parcelable, so a record can travel between Android components. writeToParcel writes the long and
 * then five strings, and both the Parcel constructor and readFromParcel read them back in that
 * same order. Equality and hashing use all six fields.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.ai.photoart.fx.StringFogHelper;

import java.util.Objects;

@Entity(tableName = "Tb_Generate_History")
public class GenerateHistoryModel implements Parcelable {
    @Ignore
    public static final transient String TABLE = StringFogHelper.decode("", "");
    /**
     * The primary key has no autoGenerate set, so the caller supplies it and each stored record
     * needs a distinct timestamp.
     */
    @PrimaryKey
    private long timestamps;
    private String imagePath;
    private String businessType;
    private String styleId;
    private String gender;
    private String skinTone;

    /**
     * Parameter names match the field names, which lets Room build rows through this constructor.
     */
    public GenerateHistoryModel(long timestamps, String imagePath, String businessType, String styleId, String gender, String skinTone) {
        this.timestamps = timestamps;
        this.imagePath = imagePath;
        this.businessType = businessType;
        this.styleId = styleId;
        this.gender = gender;
        this.skinTone = skinTone;
    }

    /**
     * Reads a long then five strings; reordering here or in writeToParcel shifts every later field
     * into the wrong slot.
     */
    protected GenerateHistoryModel(Parcel in) {
        timestamps = in.readLong();
        imagePath = in.readString();
        businessType = in.readString();
        styleId = in.readString();
        gender = in.readString();
        skinTone = in.readString();
    }

    public static final Creator<GenerateHistoryModel> CREATOR = new Creator<GenerateHistoryModel>() {
        @Override
        public GenerateHistoryModel createFromParcel(Parcel in) {
            return new GenerateHistoryModel(in);
        }

        @Override
        public GenerateHistoryModel[] newArray(int size) {
            return new GenerateHistoryModel[size];
        }
    };

    public String getBusinessType() {
        return businessType;
    }

    public String getGender() {
        return gender;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSkinTone() {
        return skinTone;
    }

    public String getStyleId() {
        return styleId;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSkinTone(String skinTone) {
        this.skinTone = skinTone;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamps);
        dest.writeString(imagePath);
        dest.writeString(businessType);
        dest.writeString(styleId);
        dest.writeString(gender);
        dest.writeString(skinTone);
    }

    /**
     * Overwrites all six fields of an existing instance, in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        timestamps = source.readLong();
        imagePath = source.readString();
        businessType = source.readString();
        styleId = source.readString();
        gender = source.readString();
        skinTone = source.readString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GenerateHistoryModel)) return false;
        GenerateHistoryModel that = (GenerateHistoryModel) other;
        // Objects.equals is null-safe, so two records whose paths are both null still compare
        // equal when the other fields match.
        return timestamps == that.timestamps && Objects.equals(imagePath, that.imagePath) && Objects.equals(businessType, that.businessType) && Objects.equals(styleId, that.styleId) && Objects.equals(gender, that.gender) && Objects.equals(skinTone, that.skinTone);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal records always produce the
        // same hash.
        return Objects.hash(timestamps, imagePath, businessType, styleId, gender, skinTone);
    }
}
