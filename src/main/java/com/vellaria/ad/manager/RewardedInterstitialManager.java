/*
 * Loads one AdMob rewarded interstitial ad at a time and shows it, using AdConfig's reward id and
 * secret. State lives in rewardedInterstitialAd, isLoaded and isLoading. load sends a request
 * unless the id is empty, an ad is already loaded or a request is in flight. The load callback
 * stores the ad and registers this manager for paid events. show attaches the full-screen callback
 * and passes this manager as the reward listener. A dismissal, or a failure to show an ad still
 * marked as loaded, clears the ad and schedules a reload after 200 ms. One AdManagerListener gets
 * load and display events, and a separate AdCallback gets reward completion.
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

public class RewardedInterstitialManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String unitId = StringFogHelper.decode("", "");

    private static RewardedInterstitialManager instance = null;

    private RewardedInterstitialAd rewardedInterstitialAd;
    private boolean isLoaded = false;
    private String placement = null;
    private long loadStartTime = 0;

    private AdManagerListener listener;

    private AdCallback rewardCallback;
    private boolean isLoading = false;

    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            // Unlike the other handlers, this logging call is not wrapped in a try block. It runs
            // before the ad reference is cleared, because it reads that ad's response info.
            AdEventLogger.logAdLoad(rewardedInterstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.rewardSecret, AdConfig.rewardId, placement);
            isLoaded = false;
            rewardedInterstitialAd = null;

            // Reload for the next time
            InterstitialAdManager.getInstance().resetCooldown();
            new Handler().postDelayed(() -> preloadNext(), 200L);

            if (listener != null) {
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
            if (isLoaded) {
                // A failure to show reuses the dismissal handler. The listener therefore gets
                // onAdDismissed, the cooldown is reset and a reload is scheduled; no separate
                // failure event is sent.
                onAdDismissedFullScreenContent();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            // isLoaded is cleared while the ad reference stays set. A later failure-to-show of
            // this same ad therefore skips the dismissal path, and the logging below can still
            // read the ad's response info.
            isLoaded = false;

            if (listener != null) {
                listener.onAdShown();
            }

            try {
                AdEventLogger.logAdEventWithImpression(rewardedInterstitialAd.getResponseInfo(), StringFogHelper.decode("", ""),
                        AdConfig.rewardSecret, AdConfig.rewardId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            try {
                AdEventLogger.logAdShow(rewardedInterstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.rewardSecret, AdConfig.rewardId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void preloadNext() {
            load(null);
        }
    };

    private RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
            // Ad loaded
            isLoading = false;
            isLoaded = true;
            rewardedInterstitialAd = ad;
            // The manager is registered so that onPaidEvent can log revenue for this ad.
            rewardedInterstitialAd.setOnPaidEventListener(RewardedInterstitialManager.this);

            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");

            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }

            try {
                long duration = System.currentTimeMillis() - loadStartTime;
                AdEventLogger.logTimedAdEvent(rewardedInterstitialAd.getResponseInfo(), StringFogHelper.decode("", ""),
                        AdConfig.rewardSecret, AdConfig.rewardId, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Failed to load ads
            isLoading = false;
            isLoaded = false;
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(loadAdError.getMessage());
            rewardedInterstitialAd = null;

            if (listener != null) {
                listener.onAdLoadFailed();
            }

            try {
                // The elapsed time is measured from loadStartTime, the same as on success. The
                // load error code is logged too.
                long duration = System.currentTimeMillis() - loadStartTime;
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""),
                        AdConfig.rewardSecret, AdConfig.rewardId, loadAdError.getCode(), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static RewardedInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (RewardedInterstitialManager.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager();
                }
            }
        }
        return instance;
    }

    private void init() {

    }

    /**
     * Reads the listener field when the delayed event fires, 300 ms after load, not when load was
     * called. So a listener set in between is the one notified. The local copy keeps the null
     * check and the call on the same reference.
     */
    private void notifyLoadFailed(String ignored) throws Exception {
        AdManagerListener listener = this.listener;
        if (listener != null) {
            listener.onAdLoadFailed();
        }
    }


    public RewardedInterstitialManager() {
        init();
    }

    /**
     * ready to show
     */
    public boolean isReady() {
        if (AdConfig.adsEnabled) {
            return false;
        }

        return rewardedInterstitialAd != null;
    }

    public void preload() {
        load(null);
    }


    public void clearAd() {
        rewardedInterstitialAd = null;
    }

    public void load(AdManagerListener listener) {
        new StringBuilder().append(StringFogHelper.decode("", "")).append(AdConfig.rewardId);

        // Unlike the other manager, the listener is stored before the id check. A null from
        // preload or the 200 ms reload replaces the previous listener, including for a request
        // already in flight.
        this.listener = listener;

        // check id
        if (TextUtils.isEmpty(AdConfig.rewardId)) {
            // An empty id sends no request; the failure is reported after 300 ms through the Rx
            // scheduler transformer.
            Observable.just("")
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(this::notifyLoadFailed);
            return;
        }

        // loaded already
        if (isLoaded) {
            return;
        }

        // is loading
        if (isLoading) {
            return;
        }

        // Cleared by both load callbacks, so a second load made while a request is pending returns
        // at once.
        isLoading = true;

        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(AdConfig.appContext, AdConfig.rewardId, adRequest, loadCallback);

            // log load
            AdEventLogger.logEvent(StringFogHelper.decode("", ""),
                    AdConfig.rewardSecret, AdConfig.rewardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            StringFogHelper.decode("", "");
            AdEventLogger.logPaidEvent(rewardedInterstitialAd.getResponseInfo(), StringFogHelper.decode("", ""),
                    AdConfig.rewardSecret, AdConfig.rewardId, placement, adValue);
            // Revenue is also logged with the mediation adapter class name from the ad's response
            // info.
            AdEventLogger.logPaidRevenue(adValue, rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
            AdEventLogger.recordRevenue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringFogHelper.decode("", "");

        // The reward callback gets onComplete before the event is logged. The RewardItem is only
        // logged and is not passed to that callback.
        isLoaded = false;

        if (rewardCallback != null) {
            rewardCallback.onComplete();
        }

        // Log rewarded event
        try {
            AdEventLogger.logRewardEvent(rewardedInterstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.rewardSecret,
                    AdConfig.rewardId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Kept apart from the listener and not changed by show, so it stays in place across shows
     * until it is replaced.
     */
    public void setRewardCallback(AdCallback callback) {
        rewardCallback = callback;
    }

    /**
     * Does nothing when isReady returns false. The placement is stored before the ad is shown, so
     * every full-screen event, paid event and reward from this show is logged with it.
     */
    public void show(Activity activity, String placement) {
        try {
            if (isReady()) {
                this.placement = placement;

                rewardedInterstitialAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedInterstitialAd.show(activity, this);

                InterstitialAdManager.getInstance().resetCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
