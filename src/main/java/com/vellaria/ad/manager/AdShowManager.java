/*
 * Picks which of two interstitial managers should show an ad for a placement.
 * InterstitialAdManager2 is tried first when it reports an ad ready, then InterstitialAdManager
 * when it reports one loaded. When neither can show, it starts a load on InterstitialAdManager
 * only and logs an AdEventLogger event for the placement before returning false.
 * showAdWithFallback adds a gate on InterstitialAdManager.canShowAd. When that gate refuses,
 * nothing is shown or loaded, and only an event describing the refusal is logged.
 */
package com.vellaria.ad.manager;

import android.app.Activity;

import com.ai.photoart.fx.StringFogHelper;

/**
 * 广告展示智能管理器
 * 根据广告就绪状态自动选择最优的广告展示策略
 */
public final class AdShowManager {

    /**
     * 重新加载广告
     */
    public static void cleanup() {
        // Only InterstitialAdManager is asked to load here; InterstitialAdManager2 is left
        // untouched.
        InterstitialAdManager.getInstance().loadAd();
    }

    /**
     * 智能展示广告 - 优先展示已就绪的广告
     *
     * @param activity 当前Activity
     * @param placement 广告位标识
     * @return 是否成功展示广告
     */
    public static boolean showAd(Activity activity, String placement) {
        // 优先检查 InterstitialAdManager2
        if (InterstitialAdManager2.getInstance().isAdReady()) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
            return InterstitialAdManager2.getInstance().showAd(activity, placement);
        }
        
        // 其次检查 InterstitialAdManager
        if (InterstitialAdManager.getInstance().isLoaded()) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
            return InterstitialAdManager.getInstance().tryShow(activity, placement);
        }

        // 都没有就绪的广告，预加载并返回false
        StringFogHelper.decode("", "");
        new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
        InterstitialAdManager.getInstance().loadAd();
        // The event name logged for a missed show depends on the AdConfig.adsEnabled flag.
        if (AdConfig.adsEnabled) {
            AdEventLogger.logSimpleEvent(placement, StringFogHelper.decode("", ""));
        } else {
            AdEventLogger.logSimpleEvent(placement, StringFogHelper.decode("", ""));
        }
        return false;
    }
    
    /**
     * 智能展示广告 - 先检查当前是否允许展示
     *
     * @param activity 当前Activity
     * @param placement 广告位标识
     * @return 是否成功展示广告
     */
    public static boolean showAdWithFallback(Activity activity, String placement) {
        // The permission check runs before any readiness check, so a ready ad in either manager is
        // still not shown when canShowAd is false.
        if (InterstitialAdManager.getInstance().canShowAd()) {
            // 检查是否有已加载的广告
            if (InterstitialAdManager2.getInstance().isAdReady()) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
                return InterstitialAdManager2.getInstance().showAd(activity, placement);
            }
            if (InterstitialAdManager.getInstance().isLoaded()) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
                return InterstitialAdManager.getInstance().tryShow(activity, placement);
            }
            StringFogHelper.decode("", "");
            new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
            // A load is started only on this allowed path; the refused branch below never triggers
            // a load.
            InterstitialAdManager.getInstance().loadAd();
            AdEventLogger.logSimpleEvent(placement, StringFogHelper.decode("", ""));
            return false;
        } else {
            StringFogHelper.decode("", "");
            new StringBuilder().append(placement).append(StringFogHelper.decode("", ""));
            if (AdConfig.adsEnabled) {
                AdEventLogger.logSimpleEvent(placement,
                        StringFogHelper.decode("", ""));
            } else if (!InterstitialAdManager2.getInstance().isAdReady() && !InterstitialAdManager.getInstance().isLoaded()) {
                AdEventLogger.logSimpleEvent(placement,
                        StringFogHelper.decode("", ""));
            } else {
                AdEventLogger.logSimpleEvent(placement,
                        StringFogHelper.decode("", ""));
            }
            return false;
        }
    }
}
