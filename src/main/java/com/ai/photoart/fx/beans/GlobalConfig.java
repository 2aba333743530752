/*
 * Holds app-wide configuration that Gson fills from the JSON keys named by @SerializedName: seven
 * lists of PhotoStyleRecommend for different placements, one list of PhotoStyleBusiness, and a
 * credit count. It is also Parcelable, and the parcel layout puts mainConfig first, then the seven
 * recommend lists, then credits, which differs from the field declaration order. writeToParcel,
 * readFromParcel and the Parcel constructor must all keep that layout, since a single swap
 * misreads every later entry.
 */
package com.ai.photoart.fx.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobalConfig implements Parcelable {
    @SerializedName("home_banner")
    private List<PhotoStyleRecommend> homeBanner;
    @SerializedName("pop_ups")
    private List<PhotoStyleRecommend> popUps;
    @SerializedName("local_push")
    private List<PhotoStyleRecommend> localPush;
    @SerializedName("deep_link_ups")
    private List<PhotoStyleRecommend> deepLinkUps;
    @SerializedName("portrait_banner")
    private List<PhotoStyleRecommend> portraitBanner;
    @SerializedName("dynamic_recommend")
    private List<PhotoStyleRecommend> dynamicRecommend;
    /**
     * The only list typed PhotoStyleBusiness; when unparceled it is rebuilt with
     * PhotoStyleBusiness.CREATOR rather than the recommend CREATOR used for the others.
     */
    @SerializedName("main_config")
    private List<PhotoStyleBusiness> mainConfig;
    @SerializedName("tools_recommend")
    private List<PhotoStyleRecommend> toolsRecommend;
    //订阅赠送的积分数
    @SerializedName("subscription_credits")
    private int credits;

    public List<PhotoStyleRecommend> getDeepLinkUps() {
        return deepLinkUps;
    }

    public List<PhotoStyleRecommend> getDynamicRecommend() {
        return dynamicRecommend;
    }

    public List<PhotoStyleRecommend> getHomeBanner() {
        return homeBanner;
    }

    public List<PhotoStyleRecommend> getLocalPush() {
        return localPush;
    }

    public List<PhotoStyleBusiness> getMainConfig() {
        return mainConfig;
    }

    public List<PhotoStyleRecommend> getPopUps() {
        return popUps;
    }

    public List<PhotoStyleRecommend> getPortraitBanner() {
        return portraitBanner;
    }

    public List<PhotoStyleRecommend> getToolsRecommend() {
        return toolsRecommend;
    }

    public void setDeepLinkUps(List<PhotoStyleRecommend> deepLinkUps) {
        this.deepLinkUps = deepLinkUps;
    }

    public void setDynamicRecommend(List<PhotoStyleRecommend> dynamicRecommend) {
        this.dynamicRecommend = dynamicRecommend;
    }

    public void setHomeBanner(List<PhotoStyleRecommend> homeBanner) {
        this.homeBanner = homeBanner;
    }

    public void setLocalPush(List<PhotoStyleRecommend> localPush) {
        this.localPush = localPush;
    }

    public void setMainConfig(List<PhotoStyleBusiness> mainConfig) {
        this.mainConfig = mainConfig;
    }

    public void setPopUps(List<PhotoStyleRecommend> popUps) {
        this.popUps = popUps;
    }

    public void setPortraitBanner(List<PhotoStyleRecommend> portraitBanner) {
        this.portraitBanner = portraitBanner;
    }

    public void setToolsRecommend(List<PhotoStyleRecommend> toolsRecommend) {
        this.toolsRecommend = toolsRecommend;
    }

    /**
     * Gson uses this no-argument constructor, so keys absent from the JSON leave their lists null
     * and credits 0.
     */
    public GlobalConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mainConfig goes first even though it is declared seventh; the readers below depend on
        // this position.
        dest.writeTypedList(this.mainConfig);
        // writeTypedList writes a -1 length marker for a null list, and createTypedArrayList turns
        // it back into null, so missing lists survive the round trip as null rather than empty.
        dest.writeTypedList(this.homeBanner);
        dest.writeTypedList(this.popUps);
        dest.writeTypedList(this.localPush);
        dest.writeTypedList(this.deepLinkUps);
        dest.writeTypedList(this.portraitBanner);
        dest.writeTypedList(this.dynamicRecommend);
        dest.writeTypedList(this.toolsRecommend);
        dest.writeInt(this.credits);
    }

    /**
     * Refills an existing instance with the same field order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.mainConfig = source.createTypedArrayList(PhotoStyleBusiness.CREATOR);
        this.homeBanner = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.popUps = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.localPush = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.deepLinkUps = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.portraitBanner = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.dynamicRecommend = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.toolsRecommend = source.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.credits = source.readInt();
    }

    /**
     * Each list is rebuilt with the CREATOR of its element type; credits is read last because it
     * was written last.
     */
    protected GlobalConfig(Parcel in) {
        this.mainConfig = in.createTypedArrayList(PhotoStyleBusiness.CREATOR);
        this.homeBanner = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.popUps = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.localPush = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.deepLinkUps = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.portraitBanner = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.dynamicRecommend = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.toolsRecommend = in.createTypedArrayList(PhotoStyleRecommend.CREATOR);
        this.credits = in.readInt();
    }

    public static final Parcelable.Creator<GlobalConfig> CREATOR = new Parcelable.Creator<GlobalConfig>() {
        @Override
        public GlobalConfig createFromParcel(Parcel source) {
            return new GlobalConfig(source);
        }

        @Override
        public GlobalConfig[] newArray(int size) {
            return new GlobalConfig[size];
        }
    };

    /**
     * Returns the subscription_credits value, 0 when the key was absent; with no setter, it is
     * filled only by Gson or by reading a parcel.
     */
    public int getCredits() {
        return credits;
    }
}
