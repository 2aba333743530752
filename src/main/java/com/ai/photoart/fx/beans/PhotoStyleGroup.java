/*
 * Describes a group of photo styles, with its group id, business type, category, preview media,
 * preview size and nested child styles. Gson fills it from JSON keys, and its Parcelable code
 * carries the whole tree, children included, between components. The media and size getters
 * override DisplayableStyle, so code written against that type can read a group's title, previews
 * and dimensions. Identity combines group id, business type and category id.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class PhotoStyleGroup extends DisplayableStyle{
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("category_id")
    private int categoryId;
    /**
     * The JSON key group_name fills titleText, so getTitleText returns the group's name.
     */
    @SerializedName("group_name")
    private String titleText;
    //原图
    @SerializedName("origin_pic")
    private String originPic;
    //效果图
    @SerializedName("preview_pic")
    private String previewPic;
    //预览视频
    @SerializedName("preview_video")
    private String previewVideo;
    //预览动画压缩包
    @SerializedName("preview_anime_zip")
    private String previewLottie;
    //效果图宽
    @SerializedName("width")
    private int width;
    //效果图高
    @SerializedName("height")
    private int height;
    /**
     * Each child is a PhotoStyle parceled through PhotoStyle.CREATOR, so PhotoStyle must stay
     * Parcelable for this group to round-trip.
     */
    @SerializedName("child_list")
    private List<PhotoStyle> childList;

    public PhotoStyleGroup() {
    }

    /**
     * The first seven arguments go to DisplayableStyle and the rest to this class. The child list
     * is stored as the same reference the caller passed.
     */
    public PhotoStyleGroup(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String deviceLanguage, String deviceCountry, String groupId, String businessType, int categoryId, String titleText, String originPic, String previewPic, String previewVideo, String previewLottie, int width, int height, List<PhotoStyle> childList) {
        super(isNew, isHot, isPro, gender, skinToneList, deviceLanguage, deviceCountry);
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
        this.childList = childList;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String getTitleText() {
        return titleText;
    }

    @Override
    public String getOriginPic() {
        return originPic;
    }

    @Override
    public String getPreviewPic() {
        return previewPic;
    }

    @Override
    public String getPreviewVideo() {
        return previewVideo;
    }

    @Override
    public String getPreviewLottie() {
        return previewLottie;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this group.
     */
    public List<PhotoStyle> getChildList() {
        return childList;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setPreviewLottie(String previewLottie) {
        this.previewLottie = previewLottie;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setChildList(List<PhotoStyle> childList) {
        this.childList = childList;
    }

    /**
     * All three of category id, group id and business type must match. Titles, media, size and
     * children are ignored, so two groups differing only in content count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoStyleGroup)) return false;
        PhotoStyleGroup that = (PhotoStyleGroup) o;
        return categoryId == that.categoryId && Objects.equals(groupId, that.groupId) && Objects.equals(businessType, that.businessType);
    }

    /**
     * Hashes exactly the three fields equals compares, which keeps equal groups in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(groupId, businessType, categoryId);
    }

    /**
     * Android calls this to rebuild groups from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<PhotoStyleGroup> CREATOR = new Parcelable.Creator<PhotoStyleGroup>() {
        @Override
        public PhotoStyleGroup createFromParcel(Parcel source) {
            return new PhotoStyleGroup(source);
        }

        @Override
        public PhotoStyleGroup[] newArray(int size) {
            return new PhotoStyleGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Superclass fields go first, then these fields in an order that readFromParcel and the Parcel
     * constructor must mirror exactly. writeTypedList writes each child through its own
     * writeToParcel, and a null list is written as a marker.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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
        dest.writeTypedList(this.childList);
    }

    /**
     * Reads in the same order as writeToParcel. Swapping any two reads shifts every later value
     * into the wrong field.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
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
        // Builds a new list of children with PhotoStyle.CREATOR, or null when a null list was
        // written.
        this.childList = source.createTypedArrayList(PhotoStyle.CREATOR);
    }

    /**
     * Called through CREATOR. super(in) must consume the DisplayableStyle fields before this class
     * reads its own.
     */
    protected PhotoStyleGroup(Parcel in) {
        super(in);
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
        this.childList = in.createTypedArrayList(PhotoStyle.CREATOR);
    }
}
