/*
 * Builds the parameter strings attached to ad log events. Both static methods join a fixed
 * sequence of labelled pieces, each label produced by StringFogHelper.decode. The flag piece is
 * added only when a flag is given. The adParam constants are decoded once at class initialization,
 * and no state is kept between calls.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class AdLogParams {
    /**
     * Each constant here and below is decoded when the class is first loaded and does not change
     * afterwards.
     */
    public static final String adParamA = StringFogHelper.decode("", "");
    public static final String adParamB = StringFogHelper.decode("", "");
    public static final String adParamC = StringFogHelper.decode("", "");
    public static final String adParamD = StringFogHelper.decode("", "");
    public static final String adParamE = StringFogHelper.decode("", "");
    public static final String adParamF = StringFogHelper.decode("", "");

    public static final String adParamG = StringFogHelper.decode("", "");
    public static final String adParamH = StringFogHelper.decode("", "");
    public static final String adParamI = StringFogHelper.decode("", "");
    public static final String adParamJ = StringFogHelper.decode("", "");
    public static final String adParamK = StringFogHelper.decode("", "");
    public static final String adParamL = StringFogHelper.decode("", "");
    public static final String adParamM = StringFogHelper.decode("", "");
    public static final String adParamN = StringFogHelper.decode("", "");
    public static final String adParamO = StringFogHelper.decode("", "");
    public static final String adParamP = StringFogHelper.decode("", "");
    public static final String adParamQ = StringFogHelper.decode("", "");

    /**
     * Pieces are appended as source, then from, then type, which is not the parameter order.
     * TextUtils.isEmpty treats null and an empty string alike, so a missing flag yields three
     * labelled pieces and a present flag yields four.
     */
    public static String buildParams(String adFrom, String adSource, String adType, String adFlag) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogHelper.decode("", "") + adSource);
        builder.append(StringFogHelper.decode("", "") + adFrom);
        builder.append(StringFogHelper.decode("", "") + adType);
        if (!TextUtils.isEmpty(adFlag)) {
            builder.append(StringFogHelper.decode("", "") + adFlag);
        }
        return builder.toString();
    }

    /**
     * The layout matches buildParams, but the source piece is the mediation adapter name from the
     * ad's response info and the type piece is the ad unit id. A null ad still produces all three
     * labelled pieces, with empty values for the two taken from the ad.
     */
    public static String buildRewardedParams(String adFrom, RewardedAd ad, String adFlag) {
        StringBuilder builder = new StringBuilder();

        builder.append(StringFogHelper.decode("", "") + (ad == null ? "" : String.valueOf(AdEventLogger.getMediationAdapterName(ad.getResponseInfo()))));
        builder.append(StringFogHelper.decode("", "") + adFrom);
        builder.append(StringFogHelper.decode("", "") + (ad == null ? "" : String.valueOf(ad.getAdUnitId())));
        if (!TextUtils.isEmpty(adFlag)) {
            builder.append(StringFogHelper.decode("", "") + adFlag);
        }
        return builder.toString();
    }
}
