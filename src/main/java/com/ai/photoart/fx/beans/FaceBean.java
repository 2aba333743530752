/*
 * Holds a face's pos and bounds as Gson reads them, plus an optional Rect set in code. getFaceRect
 * prefers the stored Rect and otherwise builds one from bounds. pos, bounds and faceRect are
 * parceled in that order.
 */
package com.ai.photoart.fx.beans;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A face in a picture: its position index in a multi-face style and its bounds.
 */
public class FaceBean implements Parcelable {
    @SerializedName("pos")
    private int pos;
    //人脸框 left, top, right, bottom
    @SerializedName("bounds")
    private float[] bounds;
    /**
     * While this is null, getFaceRect derives a Rect from bounds instead.
     */
    private Rect faceRect;

    public FaceBean() {
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public float[] getBounds() {
        return bounds;
    }

    public void setBounds(float[] bounds) {
        this.bounds = bounds;
    }

    public Rect getFaceRect() {
        if (faceRect == null && bounds != null && bounds.length >= 4) {
            // Builds a new Rect on each call without storing it, and the casts drop the fraction:
            // bounds 10.8, 20.2, 110.9, 220.5 give Rect(10, 20, 110, 220). When bounds is null or
            // shorter than four, the null faceRect is returned.
            return new Rect((int) bounds[0], (int) bounds[1], (int) bounds[2], (int) bounds[3]);
        }
        return faceRect;
    }

    public void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pos);
        dest.writeFloatArray(this.bounds);
        dest.writeParcelable(this.faceRect, flags);
    }

    protected FaceBean(Parcel in) {
        this.pos = in.readInt();
        this.bounds = in.createFloatArray();
        this.faceRect = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<FaceBean> CREATOR = new Creator<FaceBean>() {
        @Override
        public FaceBean createFromParcel(Parcel source) {
            return new FaceBean(source);
        }

        @Override
        public FaceBean[] newArray(int size) {
            return new FaceBean[size];
        }
    };
}
