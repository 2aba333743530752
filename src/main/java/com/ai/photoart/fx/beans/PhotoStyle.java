/*
 * Represents a single displayable style, extending DisplayableStyle and overriding its getters for
 * business type, category, title, preview media and size with values held here. Gson fills it from
 * JSON, with style_name stored as titleText and preview_anime_zip stored as previewLottie.
 * Equality and hashing look only at five identity fields, so display data does not affect set or
 * map membership. Parceling writes the base fields first and faceList last, and the Parcel
 * constructor and readFromParcel read in the same order.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class PhotoStyle extends DisplayableStyle {
    @SerializedName("style_id")
    private String styleId;
    @SerializedName("combo_id")
    private String comboId;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("category_id")
    private int categoryId;
    /**
     * The style_name key lands in titleText, which the getTitleText override returns.
     */
    @SerializedName("style_name")
    private String titleText;
    @SerializedName("origin_pic")
    private String originPic;
    @SerializedName("preview_pic")
    private String previewPic;
    @SerializedName("preview_video")
    private String previewVideo;
    /**
     * Holds the preview_anime_zip value; the field and getter use the Lottie name, not the JSON
     * key.
     */
    @SerializedName("preview_anime_zip")
    private String previewLottie;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("multi_face_list")
    private List<FaceBean> faceList;

    /**
     * The first seven arguments go to DisplayableStyle, and the remaining thirteen fill this
     * class's fields in declaration order.
     */
    public PhotoStyle(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String language, String country,
                      String styleId, String comboId, String groupId, String businessType, int categoryId, String titleText, String originPic, String previewPic, String previewVideo, String previewLottie, int width, int height, List<FaceBean> faceList) {
        super(isNew, isHot, isPro, gender, skinToneList, language, country);
        this.styleId = styleId;
        this.comboId = comboId;
        this.groupId = groupId;
        this.businessType = businessType;
        this.categoryId = categoryId;
        this.titleText = titleText;
        this.originPic = originPic;
        this.previewPic = previewPic;
        this.previewVideo = previewVideo;
        this.previewLottie = previewLottie;
        this.width = width;
        this.height = height;
        this.faceList = faceList;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public String getComboId() {
        return comboId;
    }

    public List<FaceBean> getFaceList() {
        return faceList;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getOriginPic() {
        return originPic;
    }

    @Override
    public String getPreviewLottie() {
        return previewLottie;
    }

    @Override
    public String getPreviewPic() {
        return previewPic;
    }

    @Override
    public String getPreviewVideo() {
        return previewVideo;
    }

    public String getStyleId() {
        return styleId;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setFaceList(List<FaceBean> faceList) {
        this.faceList = faceList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public void setPreviewLottie(String previewLottie) {
        this.previewLottie = previewLottie;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof lets a subclass instance compare equal to a plain PhotoStyle with the same
        // identity fields.
        if (!(other instanceof PhotoStyle)) return false;
        PhotoStyle that = (PhotoStyle) other;
        // Only categoryId, styleId, comboId, groupId and businessType are compared; the title,
        // pictures, size, faces and base-class fields are ignored. For example, two styles with
        // style id a, category 3 and matching combo, group and business type are equal even if one
        // has previewPic x and the other has y.
        return categoryId == that.categoryId && Objects.equals(styleId, that.styleId) && Objects.equals(comboId, that.comboId) && Objects.equals(groupId, that.groupId) && Objects.equals(businessType, that.businessType);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal styles hash alike; changing any of them
        // through a setter while the object is a HashSet element or HashMap key leaves it in the
        // wrong bucket.
        return Objects.hash(styleId, comboId, groupId, businessType, categoryId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // DisplayableStyle's fields are written first, matching the super(in) and
        // super.readFromParcel calls on the reading side.
        super.writeToParcel(dest, flags);
        dest.writeString(this.styleId);
        dest.writeString(this.comboId);
        dest.writeString(this.groupId);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeString(this.titleText);
        dest.writeString(this.originPic);
        dest.writeString(this.previewPic);
        dest.writeString(this.previewVideo);
        dest.writeString(this.previewLottie);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        // faceList is written last, after width and height, so every reader takes it last with
        // FaceBean.CREATOR; a null list comes back null.
        dest.writeTypedList(this.faceList);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Refills this instance in writeToParcel order, starting with the base class.
        super.readFromParcel(source);
        this.styleId = source.readString();
        this.comboId = source.readString();
        this.groupId = source.readString();
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.titleText = source.readString();
        this.originPic = source.readString();
        this.previewPic = source.readString();
        this.previewVideo = source.readString();
        this.previewLottie = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
        this.faceList = source.createTypedArrayList(FaceBean.CREATOR);
    }

    /**
     * Gson uses this no-argument constructor; absent keys leave strings and lists null and ints 0.
     */
    public PhotoStyle() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, after super(in) consumes the base-class
     * fields.
     */
    protected PhotoStyle(Parcel in) {
        super(in);
        this.styleId = in.readString();
        this.comboId = in.readString();
        this.groupId = in.readString();
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.titleText = in.readString();
        this.originPic = in.readString();
        this.previewPic = in.readString();
        this.previewVideo = in.readString();
        this.previewLottie = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.faceList = in.createTypedArrayList(FaceBean.CREATOR);
    }

    /**
     * OriginStyle rebuilds its child list with this CREATOR.
     */
    public static final Parcelable.Creator<PhotoStyle> CREATOR = new Parcelable.Creator<PhotoStyle>() {
        @Override
        public PhotoStyle createFromParcel(Parcel source) {
            return new PhotoStyle(source);
        }

        @Override
        public PhotoStyle[] newArray(int size) {
            return new PhotoStyle[size];
        }
    };
}
