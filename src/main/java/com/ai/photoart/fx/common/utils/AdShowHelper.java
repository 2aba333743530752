/*
 * Decides whether an interstitial ad may be shown for a caller-supplied tag, and shows it from one
 * of two ad managers. Both show methods check in the same order. They skip VIP users, then refuse
 * while a static limit tag is set. Next they prefer InterstitialAdManager2 when its ad is ready
 * and fall back to InterstitialAdManager when that has loaded. Otherwise they start a load and
 * return false. Each outcome is logged as a Firebase event keyed by the show tag, and setLimitTag
 * and clearLimitTag toggle the shared block that both show methods read.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;

public final class AdShowHelper {

    /**
     * Process-wide block: while it is non-empty, both show methods return false without asking
     * either ad manager to show anything. Null and the empty string both mean unblocked.
     */
    private static String limitTag;

    public static void clearLimitTag() {
        limitTag = null;
    }

    /**
     * Only asks the first manager to load; InterstitialAdManager2 is not asked to load here.
     */
    public static void preloadAd() {
        InterstitialAdManager.getInstance().loadAd();
    }

    /**
     * Returns true only when a manager's show call reports success. Example: with no limit tag,
     * manager 2 not ready and manager 1 not loaded, it logs, starts a load on manager 1 and
     * returns false, so a later call may succeed.
     */
    public static boolean showAdWithTag(Activity activity, String showTag) {

        if (SettingsManager.isVip(activity)) {
            return false;
        }

        // The VIP check runs first, so VIP users are never logged as blocked. The logged value
        // ends with the current limit tag, which shows which tag held the block.
        if (!TextUtils.isEmpty(limitTag)) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(showTag).append(StringFogHelper.decode("", "")).append(limitTag);
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", "") + limitTag);
            return false;
        }

        // Manager 2 is checked first, so when both managers hold an ad, manager 2's is shown and
        // manager 1's stays loaded.
        if (InterstitialAdManager2.getInstance().isAdReady()) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
            return InterstitialAdManager2.getInstance().showAd(activity, showTag);
        } else if (InterstitialAdManager.getInstance().isLoaded()) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
            return InterstitialAdManager.getInstance().tryShow(activity, showTag);
        } else {
            StringFogHelper.decode("", "");
            new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
            InterstitialAdManager.getInstance().loadAd();
            return false;
        }
    }

    /**
     * Same order as showAdWithTag, but gated first by manager 1's canShowAd. When that refuses,
     * the call returns false without checking the limit tag.
     */
    public static boolean showAdIfLoaded(Activity activity, String showTag) {

        if (SettingsManager.isVip(activity)) {
            return false;
        }

        if (InterstitialAdManager.getInstance().canShowAd()) {

            if (!TextUtils.isEmpty(limitTag)) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(showTag).append(StringFogHelper.decode("", "")).append(limitTag);
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", "") + limitTag);
                return false;
            }

            if (InterstitialAdManager2.getInstance().isAdReady()) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
                return InterstitialAdManager2.getInstance().showAd(activity, showTag);
            } else if (InterstitialAdManager.getInstance().isLoaded()) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
                return InterstitialAdManager.getInstance().tryShow(activity, showTag);
            } else {
                StringFogHelper.decode("", "");
                new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
                InterstitialAdManager.getInstance().loadAd();
                return false;
            }
        } else {
            // Unlike the not-ready branch above, no load is started here.
            StringFogHelper.decode("", "");
            new StringBuilder().append(showTag).append(StringFogHelper.decode("", ""));
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), showTag, StringFogHelper.decode("", ""));
            return false;
        }
    }

    /**
     * Blocks both show methods until clearLimitTag runs or this is called with null or an empty
     * tag.
     */
    public static void setLimitTag(String tag) {
        AdShowHelper.limitTag = tag;
    }
}
