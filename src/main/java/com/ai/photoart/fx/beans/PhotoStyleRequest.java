/*
 * The fields are filled through setters only, since there are no getters, and Gson turns them into
 * JSON under their SerializedName keys. is_avatar and step are primitives and cannot be null, so
 * an unset one holds false or 0.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the apply-style request: a style and either one face image or a face per position.
 */
public class PhotoStyleRequest {
    @SerializedName("style_id")
    private String style_id;
    @SerializedName("image_id")
    private String image_id;
    @SerializedName("gender")
    private String gender;
    @SerializedName("skin_tone")
    private String skin_tone;
    @SerializedName("is_avatar")
    private boolean is_avatar;
    @SerializedName("face_pic_list")
    private List<FacePicBean> face_pic_list;
    @SerializedName("step")
    private int step;

    public PhotoStyleRequest() {
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSkin_tone(String skin_tone) {
        this.skin_tone = skin_tone;
    }

    public void setIs_avatar(boolean is_avatar) {
        this.is_avatar = is_avatar;
    }

    /**
     * Stores the caller's list as given, without copying it, so later changes to that list appear
     * in the serialized body.
     */
    public void setFace_pic_list(List<FacePicBean> face_pic_list) {
        this.face_pic_list = face_pic_list;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * The uploaded face for one face position of a multi-face style.
     */
    public static class FacePicBean {
        @SerializedName("image_id")
        private String image_id;
        @SerializedName("pos")
        private int pos;

        /**
         * Both values are fixed at construction, because the nested class has only getters.
         */
        public FacePicBean(String image_id, int pos) {
            this.image_id = image_id;
            this.pos = pos;
        }

        public String getImage_id() {
            return image_id;
        }

        public int getPos() {
            return pos;
        }
    }
}
