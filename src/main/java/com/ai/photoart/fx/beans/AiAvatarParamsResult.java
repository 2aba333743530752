/*
 * Result of an avatar generation: the original inputs, the output photo path and the server's
 * extra data. The fields are set only by the constructor and have no setters. Parcel order is
 * origin, photoPath, extraData, in both writeToParcel and the Parcel constructor.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Output of an AI avatar generation.
 */
public class AiAvatarParamsResult implements Parcelable {
    private AiAvatarParamsOrigin aiAvatarParamsOrigin;
    private String photoPath;
    private String extraData;

    public AiAvatarParamsResult(AiAvatarParamsOrigin aiAvatarParamsOrigin, String photoPath, String extraData) {
        this.aiAvatarParamsOrigin = aiAvatarParamsOrigin;
        this.photoPath = photoPath;
        this.extraData = extraData;
    }

    public AiAvatarParamsOrigin getAiAvatarParamsOrigin() {
        return aiAvatarParamsOrigin;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getExtraData() {
        return extraData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested origin is written with its own writeToParcel and read back through its
        // CREATOR.
        dest.writeParcelable(this.aiAvatarParamsOrigin, flags);
        dest.writeString(this.photoPath);
        dest.writeString(this.extraData);
    }

    /**
     * Must read in the same order as writeToParcel writes.
     */
    protected AiAvatarParamsResult(Parcel in) {
        this.aiAvatarParamsOrigin = in.readParcelable(AiAvatarParamsOrigin.class.getClassLoader());
        this.photoPath = in.readString();
        this.extraData = in.readString();
    }

    public static final Creator<AiAvatarParamsResult> CREATOR = new Creator<AiAvatarParamsResult>() {
        @Override
        public AiAvatarParamsResult createFromParcel(Parcel source) {
            return new AiAvatarParamsResult(source);
        }

        @Override
        public AiAvatarParamsResult[] newArray(int size) {
            return new AiAvatarParamsResult[size];
        }
    };
}
