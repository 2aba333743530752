/*
 * Holds one promotion entry from remote config: its texts, media, button, click action and link,
 * the business, style and group it points to, and the tab and slot where it is inserted. Gson
 * fills the fields from the JSON keys in SerializedName. The Parcelable code writes and reads
 * BaseStyleConfig's fields first, then these fields in one fixed order. Int flags from JSON also
 * have boolean views.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推广样式的Config
 */
public class PhotoStyleRecommend extends BaseStyleConfig {

    //标题
    @SerializedName("title")
    private String titleText;
    //描述
    @SerializedName("intro")
    private String introText;
    //按钮文案
    @SerializedName("button_cnt")
    private String buttonText;
    //推广图（视频）
    @SerializedName("promote_res")
    private String promoteRes;
    //推广图Icon
    @SerializedName("promote_icon")
    private String promoteIcon;
    //推广底部标签类型
    @SerializedName("recommend_style_type")
    private String styleType;
    //是否显示按钮
    @SerializedName("show_btn")
    private int isShowBtn;
    //是否ai推广
    @SerializedName("is_ai")
    private int isAi;
    //推广封面在点击后的动作
    @SerializedName("action_type")
    private String actionType;

    //推广样式所属业务类型
    @SerializedName("business_type")
    private String businessType;
    //推广样式所属业务类型分类ID
    @SerializedName("category_id")
    private int categoryId;
    //推广样式id
    @SerializedName("style_id")
    private String styleId;
    //推广样式组id
    @SerializedName("group_id")
    private String groupId;

    //推广Banner跳转URL
    @SerializedName("action_uri")
    private String actionUri;

    //推广效果图宽
    @SerializedName("width")
    private int width;
    //推广效果图高
    @SerializedName("height")
    private int height;

    //插入哪个tab来展示
    @SerializedName("dynamic_tab_category")
    private String dynamicTabCategory;
    //在tab的哪个位置插入
    @SerializedName("dynamic_position")
    private int dynamicPosition;


    public String getActionType() {
        return actionType;
    }

    public String getActionUri() {
        return actionUri;
    }

    /**
     * Together with getCategoryId, this overrides BaseStyleConfig, so code holding the base type
     * reads this entry's business and category.
     */
    @Override
    public String getBusinessType() {
        return businessType;
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Like every int field here, this stays 0 when the JSON omits it, so a missing position reads
     * as slot 0.
     */
    public int getDynamicPosition() {
        return dynamicPosition;
    }

    public String getDynamicTabCategory() {
        return dynamicTabCategory;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getHeight() {
        return height;
    }

    public String getIntroText() {
        return introText;
    }

    public int getIsAi() {
        return isAi;
    }

    public int getIsShowBtn() {
        return isShowBtn;
    }

    public String getPromoteIcon() {
        return promoteIcon;
    }

    /**
     * The promotion video (the promotion resource).
     */
    public String getPreviewVideo() {
        return promoteRes;
    }

    /**
     * Reads the same field as getPreviewVideo, so setPromoteRes changes what both return.
     */
    public String getPromoteRes() {
        return promoteRes;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Any non-zero is_ai value reads as true, not only 1.
     */
    public boolean isAi() {
        return isAi != 0;
    }

    /**
     * A missing show_btn key leaves 0, so this returns false unless the JSON sets a non-zero
     * value.
     */
    public boolean isShowBtn() {
        return isShowBtn != 0;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionUri(String actionUri) {
        this.actionUri = actionUri;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setDynamicPosition(int dynamicPosition) {
        this.dynamicPosition = dynamicPosition;
    }

    public void setDynamicTabCategory(String dynamicTabCategory) {
        this.dynamicTabCategory = dynamicTabCategory;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public void setIsAi(int isAi) {
        this.isAi = isAi;
    }

    public void setIsShowBtn(int isShowBtn) {
        this.isShowBtn = isShowBtn;
    }

    public void setPromoteIcon(String promoteIcon) {
        this.promoteIcon = promoteIcon;
    }

    public void setPromoteRes(String promoteRes) {
        this.promoteRes = promoteRes;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Android calls this to rebuild entries from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<PhotoStyleRecommend> CREATOR = new Parcelable.Creator<PhotoStyleRecommend>() {
        @Override
        public PhotoStyleRecommend createFromParcel(Parcel source) {
            return new PhotoStyleRecommend(source);
        }

        @Override
        public PhotoStyleRecommend[] newArray(int size) {
            return new PhotoStyleRecommend[size];
        }
    };

    /**
     * No file descriptors are written, so the content flags stay 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 18 fields after the superclass's. readFromParcel and the Parcel constructor must read
     * them in the same order, or moving one line misplaces every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.titleText);
        dest.writeString(this.introText);
        dest.writeString(this.buttonText);
        dest.writeString(this.promoteRes);
        dest.writeString(this.promoteIcon);
        dest.writeString(this.styleType);
        // The int flags are written raw, so a value such as 2 survives a round trip as 2 rather
        // than becoming 1.
        dest.writeInt(this.isShowBtn);
        dest.writeInt(this.isAi);
        dest.writeString(this.actionType);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeString(this.styleId);
        dest.writeString(this.groupId);
        dest.writeString(this.actionUri);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.dynamicTabCategory);
        dest.writeInt(this.dynamicPosition);
    }

    /**
     * Mirrors writeToParcel: superclass first, then the 18 fields in write order.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.titleText = source.readString();
        this.introText = source.readString();
        this.buttonText = source.readString();
        this.promoteRes = source.readString();
        this.promoteIcon = source.readString();
        this.styleType = source.readString();
        this.isShowBtn = source.readInt();
        this.isAi = source.readInt();
        this.actionType = source.readString();
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.styleId = source.readString();
        this.groupId = source.readString();
        this.actionUri = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
        this.dynamicTabCategory = source.readString();
        this.dynamicPosition = source.readInt();
    }

    /**
     * Used by Gson; every field keeps its default until the JSON or a setter fills it.
     */
    public PhotoStyleRecommend() {
    }

    /**
     * Called through CREATOR. super(in) must consume BaseStyleConfig's fields before this class
     * reads its own, in the same order writeToParcel used.
     */
    protected PhotoStyleRecommend(Parcel in) {
        super(in);
        this.titleText = in.readString();
        this.introText = in.readString();
        this.buttonText = in.readString();
        this.promoteRes = in.readString();
        this.promoteIcon = in.readString();
        this.styleType = in.readString();
        this.isShowBtn = in.readInt();
        this.isAi = in.readInt();
        this.actionType = in.readString();
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.styleId = in.readString();
        this.groupId = in.readString();
        this.actionUri = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.dynamicTabCategory =in.readString();
        this.dynamicPosition = in.readInt();
    }
}
