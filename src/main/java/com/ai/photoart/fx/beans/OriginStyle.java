/*
 * Describes one style entry as delivered in JSON, layered on BaseConfig: ids, a display name, an
 * optional group with its own child PhotoStyle list, a list of FaceBean entries, preview media
 * links, and a width and height. Gson fills the fields through the @SerializedName keys. For
 * Parcelable, BaseConfig's fields are written first through super, then this class's fields in one
 * fixed order, which writeToParcel, readFromParcel and the Parcel constructor must keep identical.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OriginStyle extends BaseConfig {
    @SerializedName("style_id")
    private String styleId;
    @SerializedName("combo_id")
    private String comboId;
    @SerializedName("style_name")
    private String styleName;
    /**
     * Unparceled with FaceBean.CREATOR; a list that was null when written comes back null, not
     * empty.
     */
    @SerializedName("multi_face_list")
    private List<FaceBean> multiFaceList;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("group_name")
    private String groupName;
    /**
     * Each child is written through PhotoStyle.writeToParcel, so its DisplayableStyle fields
     * travel with it, and the list is rebuilt with PhotoStyle.CREATOR.
     */
    @SerializedName("child_list")
    private List<PhotoStyle> childList;
    @SerializedName("business_type")
    private String businessType;
    /**
     * An int, unlike the string ids above, so a missing category_id key leaves it at 0.
     */
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("origin_pic")
    private String originPic;
    @SerializedName("preview_pic")
    private String previewPic;
    @SerializedName("preview_video")
    private String previewVideo;
    @SerializedName("preview_anime_zip")
    private String previewAnimeZip;
    /**
     * Width and height are plain ints left at 0 when absent; nothing in this class checks them.
     */
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<PhotoStyle> getChildList() {
        return childList;
    }

    public String getComboId() {
        return comboId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getHeight() {
        return height;
    }

    public List<FaceBean> getMultiFaceList() {
        return multiFaceList;
    }

    public String getOriginPic() {
        return originPic;
    }

    public String getPreviewAnimeZip() {
        return previewAnimeZip;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getWidth() {
        return width;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setChildList(List<PhotoStyle> childList) {
        this.childList = childList;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMultiFaceList(List<FaceBean> multiFaceList) {
        this.multiFaceList = multiFaceList;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public void setPreviewAnimeZip(String previewAnimeZip) {
        this.previewAnimeZip = previewAnimeZip;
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

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Gson uses this no-argument constructor, so absent keys keep Java defaults: null strings and
     * lists, and 0 for ints.
     */
    public OriginStyle() {
    }

    /**
     * Reports that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class fields lead the parcel, which is why the Parcel constructor calls super(in)
        // and readFromParcel calls super.readFromParcel before reading anything else.
        super.writeToParcel(dest, flags);
        dest.writeString(this.styleId);
        dest.writeString(this.comboId);
        dest.writeString(this.styleName);
        // Lists are interleaved with strings here; moving a list changes what every later
        // readString returns.
        dest.writeTypedList(this.multiFaceList);
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeTypedList(this.childList);
        dest.writeString(this.businessType);
        // categoryId sits between businessType and originPic in every reader, and width and height
        // close the parcel.
        dest.writeInt(this.categoryId);
        dest.writeString(this.originPic);
        dest.writeString(this.previewPic);
        dest.writeString(this.previewVideo);
        dest.writeString(this.previewAnimeZip);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Mirrors writeToParcel step for step, so an existing instance can be refilled without
        // creating a new object.
        super.readFromParcel(source);
        this.styleId = source.readString();
        this.comboId = source.readString();
        this.styleName = source.readString();
        this.multiFaceList = source.createTypedArrayList(FaceBean.CREATOR);
        this.groupId = source.readString();
        this.groupName = source.readString();
        this.childList = source.createTypedArrayList(PhotoStyle.CREATOR);
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.originPic = source.readString();
        this.previewPic = source.readString();
        this.previewVideo = source.readString();
        this.previewAnimeZip = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
    }

    /**
     * Used by CREATOR to build a fresh instance from a parcel, reading in the same order as
     * readFromParcel.
     */
    protected OriginStyle(Parcel in) {
        super(in);
        this.styleId = in.readString();
        this.comboId = in.readString();
        this.styleName = in.readString();
        this.multiFaceList = in.createTypedArrayList(FaceBean.CREATOR);
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.childList = in.createTypedArrayList(PhotoStyle.CREATOR);
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.originPic = in.readString();
        this.previewPic = in.readString();
        this.previewVideo = in.readString();
        this.previewAnimeZip = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<OriginStyle> CREATOR = new Parcelable.Creator<OriginStyle>() {
        @Override
        public OriginStyle createFromParcel(Parcel source) {
            return new OriginStyle(source);
        }

        @Override
        public OriginStyle[] newArray(int size) {
            return new OriginStyle[size];
        }
    };
}
