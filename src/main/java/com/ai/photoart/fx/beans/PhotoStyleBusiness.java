/*
 * Holds the server-set config for one business feature, such as its category, entry, tab list, API
 * type, URL path and texts. Gson fills it from the JSON keys named in SerializedName, and it moves
 * between Android components as a Parcelable. Superclass fields go into the Parcel first, then
 * this class's fields in one fixed order, which both readFromParcel and the Parcel constructor
 * repeat. Equality rests on the business type alone. getBusinessCategory and getCompareType derive
 * strings from the category id.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.ai.photoart.fx.StringFogHelper;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 换装换发等业务的Config，控制各种配置
 */
public class PhotoStyleBusiness extends BaseConfig {

    //换装/换发等功能的名称
    @SerializedName("business_type")
    private String businessType;

    //业务类型，对应categoryId
    @SerializedName("category_id")
    private int categoryId;
    //入口类型
    @SerializedName("entry_type")
    private int entryType;

    @SerializedName("show_line")
    private int showLine;
    //是否开启素材随机逻辑 1开启 0关闭
    @SerializedName("is_shuffle_display")
    private int isShuffleDisplay;
    //Tab分类列表
    @SerializedName("tab_category")
    private List<String> tabCategoryList;

    //业务的API类型
    @SerializedName("api_type")
    private int apiType;

    //业务的URL路径
    @SerializedName("url_path")
    private String urlPath;

    //二级页的标题
    @SerializedName("title")
    private String titleText;
    //介绍文案
    @SerializedName("intro")
    private String introText;


    /**
     * Only businessType decides equality, so two configs with the same type but a different
     * category, URL or text count as equal and collapse in a set or map key. Two null types
     * compare equal through Objects.equals, and a subclass instance also passes the instanceof
     * check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoStyleBusiness)) return false;
        PhotoStyleBusiness that = (PhotoStyleBusiness) o;
        return Objects.equals(businessType, that.businessType);
    }

    /**
     * Hashes the single field that equals uses, so equal objects always share a hash, and a null
     * type hashes to a constant.
     */
    @Override
    public int hashCode() {
        return Objects.hash(businessType);
    }

    public int getEntryType() {
        return entryType;
    }

    public int getShowLine() {
        return showLine;
    }

    /**
     * Any non-zero value counts as on, so 2 or -1 act like 1; a missing JSON key leaves 0, which
     * reads as off.
     */
    public boolean isShuffleDisplay() {
        return isShuffleDisplay != 0;
    }

    public int getIsShuffleDisplay() {
        return isShuffleDisplay;
    }

    public List<String> getTabCategoryList() {
        return tabCategoryList;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getIntroText() {
        return introText;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public void setIsShuffleDisplay(int isShuffleDisplay) {
        this.isShuffleDisplay = isShuffleDisplay;
    }

    public void setTabCategoryList(List<String> tabCategoryList) {
        this.tabCategoryList = tabCategoryList;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public int getApiType() {
        return apiType;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    /**
     * Maps the category id to a label made of StringFogHelper.decode's result with the id appended
     * as decimal text, so id 3 gives that string followed by "3". Ids 1, 6, 7 and 8 all share the
     * suffix 1. Every unlisted id, including 0 from an unset field, returns null, so callers must
     * check for null.
     */
    public String getBusinessCategory() {
        String category;
        switch (categoryId) {
            case 1:
            case 6:
            case 7:
            case 8:
                // The int is turned into text by string concatenation, so case 8 still appends "1"
                // and not "8".
                category = StringFogHelper.decode("", "") + 1;
                break;
            case 2:
                category = StringFogHelper.decode("", "") + 2;
                break;
            case 3:
                category = StringFogHelper.decode("", "") + 3;
                break;
            case 4:
                category = StringFogHelper.decode("", "") + 4;
                break;
            case 5:
                category = StringFogHelper.decode("", "") + 5;
                break;
            case 10:
                category = StringFogHelper.decode("", "") + 10;
                break;
            default:
                // Ids 9, 11 and any other unlisted value land here, although getCompareType has a
                // branch for 11.
                category = null;
                break;
        }
        return category;
    }

    /**
     * Splits ids into two branches: 6, 7, 10 and 11 take the first one, and every other id,
     * including 0 from an unset field, takes the default. Unlike getBusinessCategory, no id falls
     * through to null here.
     */
    public String getCompareType() {
        String category;
        switch (categoryId) {
            case 6:
            case 7:
            case 10:
            case 11:
                category = StringFogHelper.decode("", "");
                break;
            default:
                category = StringFogHelper.decode("", "");
                break;
        }
        return category;
    }

    /**
     * Android calls this to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PhotoStyleBusiness> CREATOR = new Parcelable.Creator<PhotoStyleBusiness>() {
        @Override
        public PhotoStyleBusiness createFromParcel(Parcel source) {
            return new PhotoStyleBusiness(source);
        }

        @Override
        public PhotoStyleBusiness[] newArray(int size) {
            return new PhotoStyleBusiness[size];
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
     * The superclass writes first. After that, the field order here must match readFromParcel and
     * the Parcel constructor exactly, or every later value is read into the wrong field. A new
     * field has to go in the same position in all three.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.entryType);
        dest.writeInt(this.showLine);
        dest.writeInt(this.isShuffleDisplay);
        // A null list is written as a marker, and createStringArrayList on the read side gives
        // null back for it.
        dest.writeStringList(this.tabCategoryList);
        dest.writeInt(this.apiType);
        dest.writeString(this.urlPath);
        dest.writeString(this.titleText);
        dest.writeString(this.introText);
    }

    /**
     * Refills an existing instance in the same order the write used, superclass fields first.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.entryType = source.readInt();
        this.showLine = source.readInt();
        this.isShuffleDisplay = source.readInt();
        this.tabCategoryList = source.createStringArrayList();
        this.apiType = source.readInt();
        this.urlPath = source.readString();
        this.titleText = source.readString();
        this.introText = source.readString();
    }

    /**
     * Used by Gson and by direct construction; every field keeps its default until it is set.
     */
    public PhotoStyleBusiness() {
    }

    /**
     * Called through CREATOR. super(in) must run first so the superclass consumes its part of the
     * Parcel before this class reads its own fields.
     */
    protected PhotoStyleBusiness(Parcel in) {
        super(in);
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.entryType = in.readInt();
        this.showLine = in.readInt();
        this.isShuffleDisplay = in.readInt();
        this.tabCategoryList = in.createStringArrayList();
        this.apiType = in.readInt();
        this.urlPath=in.readString();
        this.titleText = in.readString();
        this.introText = in.readString();
    }
}
