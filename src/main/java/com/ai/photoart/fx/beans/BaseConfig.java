/*
 * Shared fields for config items that Gson fills from JSON: three int flags read as booleans, a
 * comma-separated gender string, a skin tone list, a credit count, and language and country.
 * getGenderList splits the gender string, getGenderSimple and getSkinToneSimple reduce a list to
 * its single entry, and setGenderList joins a list back. The Parcelable part writes the eight
 * fields in one order, which both readFromParcel and the Parcel constructor repeat. The three
 * style getters return fixed defaults here.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields every server config item shares: flags, audience filters and the locale it was loaded for.
 */
public class BaseConfig implements Parcelable {
    @SerializedName("is_new")
    private int isNew;
    @SerializedName("is_hot")
    private int isHot;
    @SerializedName("is_pro")
    private int isPro;
    //适用性别，多个以逗号分隔
    @SerializedName("gender")
    private String gender;
    @SerializedName("skin_tone")
    private List<String> skinToneList;
    @SerializedName("credit_num")
    private int creditNum;
    private String language;
    private String country;

    public BaseConfig() {
    }

    /**
     * creditNum is not a parameter here and stays zero.
     */
    public BaseConfig(int isNew, int isHot, int isPro, String gender, List<String> skinToneList, String language, String country) {
        this.isNew = isNew;
        this.isHot = isHot;
        this.isPro = isPro;
        this.gender = gender;
        this.skinToneList = skinToneList;
        this.language = language;
        this.country = country;
    }

    public boolean isNew() {
        // Any non-zero value counts as set, so 2 reads as true just like 1.
        return isNew != 0;
    }

    public boolean isHot() {
        return isHot != 0;
    }

    public boolean isPro() {
        return isPro != 0;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsPro() {
        return isPro;
    }

    public String getGender() {
        return gender;
    }

    /**
     * The genders this item is meant for; empty when it suits everyone.
     */
    public List<String> getGenderList() {
        List<String> list = new ArrayList<>();
        // Null or empty gives an empty list, never null. Example: " male, ,female" splits into "
        // male", " " and "female"; the blank piece is dropped and the rest trimmed, giving [male,
        // female].
        if (!TextUtils.isEmpty(gender)) {
            for (String item : Arrays.asList(gender.split(","))) {
                if (!TextUtils.isEmpty(item.trim())) {
                    list.add(item.trim());
                }
            }
        }
        return list;
    }

    /**
     * The single gender of this item, or null when it suits several.
     */
    public String getGenderSimple() {
        List<String> list = getGenderList();
        // One entry returns it, while zero or several return null; for example "male" gives male,
        // but "male,female" gives null.
        return list.size() == 1 ? list.get(0) : null;
    }

    public void setGenderList(List<String> genderList) {
        // Inverse of getGenderList: [male, female] becomes "male,female", and a null list clears
        // the field.
        this.gender = genderList == null ? null : TextUtils.join(",", genderList);
    }

    /**
     * The single skin tone of this item, or null when it suits several.
     */
    public String getSkinToneSimple() {
        // Null when the list is null, empty or holds more than one tone.
        return skinToneList != null && skinToneList.size() == 1 ? skinToneList.get(0) : null;
    }

    public List<String> getSkinToneList() {
        return skinToneList;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Base default; these three getters are not final, so subclasses can return their own values.
     */
    public String getDynamicTabCategory() {
        return null;
    }

    public int getDynamicPosition() {
        return 0;
    }

    public String getStyleType() {
        return null;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsPro(int isPro) {
        this.isPro = isPro;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setSkinToneList(List<String> skinToneList) {
        this.skinToneList = skinToneList;
    }

    public void setCreditNum(int creditNum) {
        this.creditNum = creditNum;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is isNew, isHot, isPro, gender, skinToneList, creditNum, language, country;
        // readFromParcel and the Parcel constructor must keep it exactly.
        dest.writeInt(this.isNew);
        dest.writeInt(this.isHot);
        dest.writeInt(this.isPro);
        dest.writeString(this.gender);
        dest.writeStringList(this.skinToneList);
        dest.writeInt(this.creditNum);
        dest.writeString(this.language);
        dest.writeString(this.country);
    }

    /**
     * Refills an existing instance with the same reads as the Parcel constructor; a list written
     * as null comes back as null.
     */
    public void readFromParcel(Parcel source) {
        this.isNew = source.readInt();
        this.isHot = source.readInt();
        this.isPro = source.readInt();
        this.gender = source.readString();
        this.skinToneList = source.createStringArrayList();
        this.creditNum = source.readInt();
        this.language = source.readString();
        this.country = source.readString();
    }

    protected BaseConfig(Parcel in) {
        this.isNew = in.readInt();
        this.isHot = in.readInt();
        this.isPro = in.readInt();
        this.gender = in.readString();
        this.skinToneList = in.createStringArrayList();
        this.creditNum = in.readInt();
        this.language = in.readString();
        this.country = in.readString();
    }

    /**
     * Builds plain BaseConfig objects; a subclass needs its own CREATOR to come back as its own
     * type.
     */
    public static final Creator<BaseConfig> CREATOR = new Creator<BaseConfig>() {
        @Override
        public BaseConfig createFromParcel(Parcel source) {
            return new BaseConfig(source);
        }

        @Override
        public BaseConfig[] newArray(int size) {
            return new BaseConfig[size];
        }
    };
}
