/*
 * Loads and shows one Google Mobile Ads rewarded ad at a time. Load results go to a single
 * LoadListener, and display and reward results go to a single RewardListener. loadAd starts
 * RewardedAd.load with the shared loadCallback. onAdLoaded stores the ad and registers this object
 * as its paid-event listener, and showAd attaches fullScreenCallback and passes this object as the
 * reward listener. After a dismissal, or a failed show of an ad that never appeared, the ad is
 * cleared and a fresh load is scheduled 200 ms later.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

/**
 * Reward Ad Manager
 */
public class RewardedAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * Created by the first getInstance call; the constructor is public, so other instances with
     * their own callbacks can also exist.
     */
    private static RewardedAdManager instance = null;

    private RewardedAd rewardedAd;
    /**
     * True from a successful load until the ad is shown, the reward is earned, a show fails, the
     * ad is dismissed or clearAd runs; while it is set, loadAd starts nothing.
     */
    private boolean isAdLoaded = false;
    /**
     * Set by showAd and read by the show, click, reward, dismissal and paid-event logging.
     */
    private String placement = null;

    private long loadStartTime = 0;
    private boolean isLoading = false;
    /**
     * Only one listener of each kind is kept, and each new assignment replaces the old one; loadAd
     * overwrites loadListener even in cases where it then returns without loading.
     */
    private RewardListener rewardListener;
    private LoadListener loadListener;

    private FullScreenContentCallback fullScreenCallback;
    private RewardedAdLoadCallback loadCallback;

    /**
     * Each instance builds its own callbacks, so state and callbacks are never shared between
     * instances.
     */
    public RewardedAdManager() {
        initialize();
    }

    /**
     * load callback
     */
    public interface LoadListener {
        /**
         * load fail
         *
         * @param error error
         */
        void onAdLoadFailed(LoadAdError error);

        /**
         * load success
         *
         */
        void onRewardedAdLoaded();
    }

    /**
     * display result callback
     */
    public interface RewardListener {
        /**
         * reward callback
         *
         * @param item reward item
         */
        void onUserEarnedReward(@NonNull RewardItem item);

        /**
         * Fail to show
         *
         * @param error error
         */
        void onAdShowFailed(AdError error);

        /**
         * dismiss callback
         */
        void onAdDismissed();

        /**
         * on ad show
         */
        void onAdShown();
    }

    // get instance
    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * init
     */
    private void initialize() {
        initCallbacks();
    }

    /**
     * init callback
     */
    private void initCallbacks() {
        // Used for every load. Both handlers reset isLoading, which lets the next loadAd start.
        loadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                isLoading = false;
                isAdLoaded = true;
                // Paid events from every loaded ad go to onPaidEvent, which reads the current
                // rewardedAd field rather than the ad that fired the event.
                rewardedAd.setOnPaidEventListener(RewardedAdManager.this);
                RewardedAdManager.this.rewardedAd = rewardedAd;

                StringFogHelper.decode("", "");
                StringFogHelper.decode("", "");

                // The listener is notified before the logging below, so its work runs even if
                // logging throws.
                if (loadListener != null) {
                    loadListener.onRewardedAdLoaded();
                }

                try {
                    long endTime = System.currentTimeMillis();
                    // Measured from the start time that loadAd recorded; for example, a start of
                    // 2000 and an end of 2800 give 800 ms.
                    long loadTime = (endTime - loadStartTime);
                    AdEventLogger.logTimedAdEvent(
                            rewardedAd.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            AdConfig.rewardedAdUnitCode,
                            AdConfig.rewardedAdUnitId,
                            loadTime
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                isLoading = false;
                isAdLoaded = false;
                StringFogHelper.decode("", "");
                new StringBuilder().append(StringFogHelper.decode("", "")).append(loadAdError.getMessage());
                rewardedAd = null;

                // The error from the SDK is passed on as is; no retry is scheduled here.
                if (loadListener != null) {
                    loadListener.onAdLoadFailed(loadAdError);
                }

                try {
                    long endTime = System.currentTimeMillis();
                    long loadTime = (endTime - loadStartTime);
                    AdEventLogger.logTimedIndexedEvent(
                            StringFogHelper.decode("", ""),
                            AdConfig.rewardedAdUnitCode,
                            AdConfig.rewardedAdUnitId,
                            loadAdError.getCode(),
                            loadTime
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        fullScreenCallback = new FullScreenContentCallback() {

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                StringFogHelper.decode("", "");
                StringFogHelper.decode("", "");
                // Cleared on show so that a new load may begin while this ad is on screen;
                // rewardedAd stays set until dismissal for logging.
                isAdLoaded = false;

                if (rewardListener != null) {
                    rewardListener.onAdShown();
                }

                // ad impression
                try {
                    AdEventLogger.logAdEventWithImpression(
                            rewardedAd.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            AdConfig.rewardedAdUnitCode,
                            AdConfig.rewardedAdUnitId,
                            placement
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                StringFogHelper.decode("", "");
                new StringBuilder().append(StringFogHelper.decode("", "")).append(adError.getMessage());
                // an ad that never showed (still loaded) is dropped and the next one loaded; a second show of the ad
                // on screen ends with that ad's own dismissal
                if (isAdLoaded) {
                    isAdLoaded = false;
                    rewardedAd = null;
                    new Handler().postDelayed(RewardedAdManager.this::reloadAd, 200);
                }

                if (rewardListener != null) {
                    rewardListener.onAdShowFailed(adError);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                StringFogHelper.decode("", "");
                StringFogHelper.decode("", "");

                // Reads rewardedAd before it is set to null below, so this logging has to stay
                // ahead of the reset.
                AdEventLogger.logAdLoad(
                        rewardedAd.getResponseInfo(),
                        StringFogHelper.decode("", ""),
                        AdConfig.rewardedAdUnitCode,
                        AdConfig.rewardedAdUnitId,
                        placement
                );

                // Unlike app open dismissal, the reload below runs every time and does not depend
                // on AdConfig.autoLoad.
                isAdLoaded = false;
                rewardedAd = null;


                // Dismissing a rewarded ad resets the interstitial cooldown, just as showAd does.
                InterstitialAdManager.getInstance().resetCooldown();

                // automatically load next ad
                new Handler().postDelayed(
                        RewardedAdManager.this::reloadAd,
                        200
                );

                if (rewardListener != null) {
                    rewardListener.onAdDismissed();
                }

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                StringFogHelper.decode("", "");
                StringFogHelper.decode("", "");

                try {
                    AdEventLogger.logAdShow(
                            rewardedAd.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            AdConfig.rewardedAdUnitCode,
                            AdConfig.rewardedAdUnitId,
                            placement
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        };
    }

    /**
     * Check for availability
     * 判断是否可以展示
     *
     * @return true 可以展示
     */
    public boolean isAdAvailable() {
        // Depends only on the ad reference, so it stays true while a shown ad is on screen, until
        // dismissal clears it.
        return rewardedAd != null;
    }


    /**
     * Load Reward Ad
     * 加载广告
     */
    public void loadAd(LoadListener listener) {
        StringFogHelper.decode("", "");

        // With no ad unit id, the given listener receives a failure with code -1 about 500 ms
        // later, and the stored loadListener is left unchanged.
        if (TextUtils.isEmpty(AdConfig.rewardedAdUnitId)) {
            Observable.just("")
                    .delay(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(
                            value -> notifyLoadFailed(listener, value)
                    );

            return;
        }

        // Stored before the early returns, so a caller arriving during a load still hears its
        // result. A caller who arrives when an ad is already loaded gets no callback at all.
        loadListener = listener;
        // check if the ad is already loaded
        if (isAdLoaded) {
            return;
        }

        if (isLoading) {
            return;
        }

        // Set before load is called so that a second loadAd in the meantime returns early.
        isLoading = true;

        try {

            loadStartTime = System.currentTimeMillis();

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    AdConfig.appContext,
                    AdConfig.rewardedAdUnitId,
                    adRequest,
                    loadCallback
            );

            AdEventLogger.logEvent(
                    StringFogHelper.decode("", ""),
                    AdConfig.rewardedAdUnitCode,
                    AdConfig.rewardedAdUnitId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passing null also replaces any stored loadListener, so that listener hears nothing from this
     * load.
     */
    public void preloadAd() {
        loadAd(null);
    }

    /**
     * notify loading failure
     *
     * @param listener listener
     * @param value    value
     */
    private static void notifyLoadFailed(LoadListener listener, String value) throws Exception {
        // A null listener is ignored. The error reports code -1 for both the load error and its
        // cause, and carries no response info.
        if (listener != null) {
            listener.onAdLoadFailed(
                    new LoadAdError(
                            -1,
                            StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", ""),
                            new AdError(
                                    -1,
                                    StringFogHelper.decode("", ""),
                                    StringFogHelper.decode("", "")
                            ),
                            null
                    )
            );
        }
    }

    /**
     * set load callback
     *
     * @param listener load callback
     */
    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * set reward listener
     *
     * @param listener callback
     */
    public void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Show Ad
     *
     * @param activity activity
     * @param listener listener
     */
    public void showAd(Activity activity, String placement, RewardListener listener) {
        try {
            // When no ad is held, it returns without calling any listener; callers have to check
            // isAdAvailable to know whether anything will show.
            if (!isAdAvailable()) {
                return;
            }

            this.placement = placement;
            // Replaces the earlier reward listener, so only the latest caller receives callbacks
            // for this display.
            this.rewardListener = listener;

            // The content callback is attached here, at each show, because onAdLoaded does not
            // attach it.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            rewardedAd.show(activity, this);
            // Every show request resets the interstitial cooldown, whatever the show's outcome.
            InterstitialAdManager.getInstance().resetCooldown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback
     *
     * @param rewardItem reward item
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        StringFogHelper.decode("", "");

        // The reward can arrive before dismissal. Clearing the flag here lets loadAd proceed,
        // while rewardedAd stays set for the reward and dismissal logging.
        isAdLoaded = false;
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(rewardItem);
        }

        try {
            AdEventLogger.logRewardEvent(
                    rewardedAd.getResponseInfo(),
                    StringFogHelper.decode("", ""),
                    AdConfig.rewardedAdUnitCode,
                    AdConfig.rewardedAdUnitId,
                    placement,
                    rewardItem
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * clear ad
     */
    public void clearAd() {
        // Drops the ad without touching isLoading, so a load already in progress can still store a
        // new ad afterwards.
        rewardedAd = null;
        isAdLoaded = false;
    }

    /**
     * reload the ad
     */
    private void reloadAd() {
        // Reload results go to no listener, and any stored loadListener is cleared.
        loadAd(null);
    }

    /**
     * paid event callback
     *
     * @param value adValue
     */
    @Override
    public void onPaidEvent(@NonNull AdValue value) {
        // Logs the value with the placement and with the mediation adapter name, then passes it to
        // recordRevenue; any exception, including one from a null rewardedAd, is caught and
        // printed.
        try {
            StringFogHelper.decode("", "");

            AdEventLogger.logPaidEvent(
                    rewardedAd.getResponseInfo(),
                    StringFogHelper.decode("", ""),
                    AdConfig.rewardedAdUnitCode,
                    AdConfig.rewardedAdUnitId,
                    placement,
                    value
            );

            AdEventLogger.logPaidRevenue(
                    value,
                    rewardedAd.getResponseInfo().getMediationAdapterClassName()
            );

            AdEventLogger.recordRevenue(value, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
