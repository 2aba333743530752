/*
 * Gson reads a face analysis result into it: face_list becomes a list of FaceBean, and width and
 * height become two ints.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FaceAnalysisResponse {
    @SerializedName("face_list")
    private List<FaceBean> face_list;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public FaceAnalysisResponse() {
    }

    public List<FaceBean> getFace_list() {
        return face_list;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
