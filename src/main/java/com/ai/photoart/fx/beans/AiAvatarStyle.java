/*
 * An avatar style as parsed from server JSON by Gson, built on BaseStyleConfig. The random flag is
 * transient, so server data always leaves it false; only randomStyle() sets it, and parcelling
 * keeps it. Parcelling writes the superclass fields first and then this class's fields in a fixed
 * order, which readFromParcel and the Parcel constructor repeat. Equality uses only styleType and
 * the random flag.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A style of the AI avatar feature; {@link #randomStyle()} is the "surprise me" entry.
 */
public class AiAvatarStyle extends BaseStyleConfig {
    @SerializedName("style_type")
    private String styleType;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("style_name")
    private String titleText;
    @SerializedName("preview_pic")
    private String previewPic;
    /**
     * Gson skips transient fields, but writeToParcel still carries this flag as a byte.
     */
    private transient boolean random;

    public AiAvatarStyle() {
    }

    /**
     * The entry that picks one of the styles at random when generating.
     */
    public static AiAvatarStyle randomStyle() {
        // Every other field stays null or 0.
        AiAvatarStyle style = new AiAvatarStyle();
        style.random = true;
        return style;
    }

    public static boolean isRandomStyle(AiAvatarStyle style) {
        // Null-safe; a null style counts as not random.
        return style != null && style.random;
    }

    @Override
    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    @Override
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getPreviewPic() {
        return previewPic;
    }

    public void setPreviewPic(String previewPic) {
        this.previewPic = previewPic;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AiAvatarStyle)) return false;
        AiAvatarStyle that = (AiAvatarStyle) o;
        // Title, preview, business and category are ignored. Two randomStyle() results are equal
        // to each other, since both have a null styleType and random set.
        return random == that.random && Objects.equals(styleType, that.styleType);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal styles hash alike.
        return Objects.hash(styleType, random);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields come first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.styleType);
        dest.writeString(this.businessType);
        dest.writeInt(this.categoryId);
        dest.writeString(this.titleText);
        dest.writeString(this.previewPic);
        // The boolean is written as byte 1 or 0 and read back as any non-zero byte.
        dest.writeByte(this.random ? (byte) 1 : (byte) 0);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.styleType = source.readString();
        this.businessType = source.readString();
        this.categoryId = source.readInt();
        this.titleText = source.readString();
        this.previewPic = source.readString();
        this.random = source.readByte() != 0;
    }

    protected AiAvatarStyle(Parcel in) {
        super(in);
        this.styleType = in.readString();
        this.businessType = in.readString();
        this.categoryId = in.readInt();
        this.titleText = in.readString();
        this.previewPic = in.readString();
        this.random = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AiAvatarStyle> CREATOR = new Parcelable.Creator<AiAvatarStyle>() {
        @Override
        public AiAvatarStyle createFromParcel(Parcel source) {
            return new AiAvatarStyle(source);
        }

        @Override
        public AiAvatarStyle[] newArray(int size) {
            return new AiAvatarStyle[size];
        }
    };
}
