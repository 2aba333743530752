/*
 * Loads and shows one rewarded interstitial ad from the Google Mobile Ads SDK using the native ad
 * unit from AdConfig. It reports events to a single listener and the earned reward to a separate
 * callback. load starts a request, and the load callback stores the ad and attaches the paid-event
 * listener. showAd attaches the full-screen callback and passes this object as the reward
 * listener. Dismissal, or a failed show while the ad is still marked loaded, clears the ad and
 * calls load(null) 200 ms later. The loaded and loadingInProgress flags stop a new request while
 * one is running or an unshown ad is held.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

/**
 * Implements both SDK listener interfaces itself, so the load callback and showAd pass this object
 * rather than separate lambdas.
 */
public class RewardedAdManager3 implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String logTag = StringFogHelper.decode("", "");
    private static RewardedAdManager3 instance = null;

    /**
     * A single listener, replaced by every load call. The load(null) queued after dismissal clears
     * it.
     */
    private AdManagerListener listener;
    private RewardedInterstitialAd rewardedAd;
    /**
     * True from a successful load until the ad shows, the reward is earned, or a load fails.
     */
    private boolean loaded = false;
    private String placement = null;
    private long loadStartTime = 0L;
    /**
     * Told through onComplete when the user earns the reward. It stays set across ads until it is
     * replaced.
     */
    private AdCallback rewardListener;

    /**
     * Set before the SDK request is made and cleared only by the load callbacks.
     */
    private boolean loadingInProgress = false;

    /**
     * Fields with initializers, including both callbacks declared below, are set before this body
     * runs, so they exist before any load.
     */
    public RewardedAdManager3() {

        init();
    }

    public static RewardedAdManager3 getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager3.class) {
                if (instance == null) {
                    instance = new RewardedAdManager3();
                }
            }
        }
        return instance;
    }

    private void init() {

    }

    /**
     * The argument is unused; only the current listener, if there is one, hears onAdLoadFailed.
     */
    private void notifyLoadFailed(String pls) throws Exception {
        if (null != listener) {
            listener.onAdLoadFailed();
        }
    }

    /**
     * Returns false whenever AdConfig.adsEnabled is set. Otherwise it returns true while an ad
     * object is held, even after a show has cleared loaded.
     */
    public boolean isAdReady() {
        if (AdConfig.adsEnabled) {
            return false;
        }
        return null != rewardedAd;
    }

    public void loadAd() {
        load(null);
    }

    /**
     * Drops only the held ad; the loaded and loadingInProgress flags are left as they are.
     */
    public void clearAd() {
        rewardedAd = null;
    }

    /**
     * Stores the listener before any guard, so even a skipped load replaces it. With no ad unit
     * id, the failure is delivered 300 ms later instead of a request being made.
     */
    public void load(AdManagerListener listener) {

        new StringBuilder().append(StringFogHelper.decode("", "")).append(AdConfig.nativeId);
        this.listener = listener;

        if (TextUtils.isEmpty(AdConfig.nativeId)) {

            // No ad unit configured: report the failure after a short delay
            Observable.just("").delay(300, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(pls -> {
                        notifyLoadFailed(pls);
                    });
            return;
        }

        // Skipped while an unshown ad is held or a request is running. The listener set above
        // still receives that earlier request's callbacks.
        if (loaded) {
            return;
        }

        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;

        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();

            RewardedInterstitialAd.load(AdConfig.appContext, AdConfig.nativeId, request, loadCallback);

            AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //OnPaidEventListener
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {

        // Logs the paid value with the current placement, then logs revenue by mediation adapter
        // and records it. Any exception is caught and printed.
        try {
            StringFogHelper.decode("", "");
            AdEventLogger.logPaidEvent(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.nativeSecret,AdConfig.nativeId, placement, adValue);
            AdEventLogger.logPaidRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdEventLogger.recordRevenue(adValue, 0.0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //OnUserEarnedRewardListener
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringFogHelper.decode("", "");
        // Clears loaded before the reward callback, so the failed-show path no longer treats this
        // ad as unshown.
        loaded = false;

        // The reward callback runs before the reward is logged, so a logging failure cannot
        // withhold it.
        if (rewardListener != null) {
            rewardListener.onComplete();
        }

        try {
            AdEventLogger.logRewardEvent(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setListener(AdManagerListener listener) {
        this.listener = listener;
    }

    public void setRewardListener(AdCallback rewardListener) {
        this.rewardListener = rewardListener;
    }

    /**
     * Does nothing when no ad is held or AdConfig.adsEnabled is set. Exceptions from show are
     * caught and printed.
     */
    public void showAd(Activity activity, String placement) {
        try {
            if (isAdReady()) {
                // Placement and the full-screen callback are set before show, because every
                // callback that follows reads them.
                this.placement = placement;

                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);

                InterstitialAdManager.getInstance().resetCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            try {
                AdEventLogger.logAdShow(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            // Logged while rewardedAd is still set, because the log reads its response info.
            AdEventLogger.logAdLoad(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId, placement);
            loaded = false;
            rewardedAd = null;

            // Calls resetCooldown on InterstitialAdManager's instance again on dismissal, in
            // addition to the call made by showAd.
            InterstitialAdManager.getInstance().resetCooldown();

            // load(null) runs after 200 ms, so the listener below still receives onAdDismissed
            // before it is replaced with null.
            new Handler().postDelayed(() -> {
                load(null);
            }, 200);

            if (null != listener) {
                listener.onAdDismissed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(adError.getMessage());
            // an ad that never showed (still loaded) is over unseen: cleared and reloaded as after a dismissal, those
            // waiting on it go on; a second show of the ad on screen ends with that ad's own dismissal
            if (loaded) {
                onAdDismissedFullScreenContent();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            // Clears loaded but keeps rewardedAd until dismissal, so the reward, click and paid
            // logs can still read it.
            loaded = false;

            if (null != listener) {
                listener.onAdShown();
            }

            try {
                AdEventLogger.logAdEventWithImpression(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };





    /**
     * Receives the result of a rewarded interstitial load.
     */
    private RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            loadingInProgress = false;
            loaded = true;
            // The ad is stored before the listener is told, so a listener can call showAd from
            // onInterstitialAdLoaded.
            rewardedAd = rewardedInterstitialAd;
            rewardedInterstitialAd.setOnPaidEventListener(RewardedAdManager3.this);

            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");

            if (null != listener) {
                listener.onInterstitialAdLoaded();
            }

            try {
                // Load time is logged after the listener is notified. For example, a start at 1000
                // ms and a load at 2200 ms logs 1200.
                long loadTime = System.currentTimeMillis() - loadStartTime;
                AdEventLogger.logTimedAdEvent(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId, loadTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            loadingInProgress = false;
            loaded = false;
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(adError.getMessage());
            // Clearing the ad and both flags lets the next load call through its guards.
            rewardedAd = null;

            if (null != listener) {
                listener.onAdLoadFailed();
            }

            try {
                long loadTime = System.currentTimeMillis() - loadStartTime;
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), AdConfig.nativeSecret, AdConfig.nativeId, adError.getCode(), loadTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
