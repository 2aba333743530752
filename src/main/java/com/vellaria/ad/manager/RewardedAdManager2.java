/*
 * Loads one AdMob rewarded ad at a time and shows it, tracking its state in rewardedAd, isLoaded
 * and isLoading. It reports each stage to AdEventLogger using the ids and secrets in AdConfig and
 * the placement given to show. load sends a request unless the id is empty, an ad is already
 * loaded or a request is in flight. When an ad is dismissed or fails to show, it is dropped and a
 * new load is scheduled 200 ms later. Load results go to a RewardedAdListener, and show results
 * and rewards go to a RewardedAdCallback.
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

public class RewardedAdManager2 implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String unitId = StringFogHelper.decode("", "");

    private static RewardedAdManager2 instance = null;

    private RewardedAd rewardedAd;
    private boolean isLoaded = false;

    private String placement = null;
    private long loadStartTime = 0;
    private RewardedAdListener listener;

    private RewardedAdCallback callback;
    private boolean isLoading = false;

    /**
     * One shared instance, attached to each ad in show. Its handlers therefore act on whichever ad
     * rewardedAd refers to at the time they fire.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            try {
                // Logging happens before rewardedAd is set to null, because the log reads that
                // ad's response info.
                AdEventLogger.logAdLoad(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSecret, AdConfig.bannerId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isLoaded = false;
            rewardedAd = null;

            // Try reloading for the next time
            InterstitialAdManager.getInstance().resetCooldown();
            // The 200 ms delayed reload is posted through a Handler on the current thread's
            // Looper. preloadNext passes a null listener, which replaces any listener stored by an
            // earlier load.
            new Handler().postDelayed(() -> preloadNext(), 200L);

            if (callback != null) {
                callback.onAdDismissed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(adError.getMessage());
            // an ad that never showed (still loaded) is dropped and the next one loaded; a second show of the ad on
            // screen ends with that ad's own dismissal
            if (isLoaded) {
                isLoaded = false;
                rewardedAd = null;
                new Handler().postDelayed(() -> preloadNext(), 200L);
            }

            // The callback is told of the failure whether or not the ad was dropped just above.
            if (callback != null) {
                callback.onAdFailedToShow(adError);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            // Only isLoaded is cleared here; rewardedAd stays set until dismissal. A new load is
            // therefore no longer blocked, isReady still returns true while the ad is on screen,
            // and the logging below can still read the response info.
            isLoaded = false;

            if (callback != null) {
                callback.onAdShown();
            }
            try {
                AdEventLogger.logAdEventWithImpression(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""),
                        AdConfig.bannerSecret, AdConfig.bannerId, placement);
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
                AdEventLogger.logAdShow(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSecret, AdConfig.bannerId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void preloadNext() {
            load(null);
        }
    };

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            // Ad is ready
            isLoading = false;
            isLoaded = true;
            rewardedAd = ad;
            // The manager itself receives paid events, so onPaidEvent logs revenue against this
            // ad.
            rewardedAd.setOnPaidEventListener(RewardedAdManager2.this);

            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");

            if (listener != null) {
                listener.onRewardedAdLoaded();
            }

            try {
                // Load time is measured from the start of the request. For example, a request
                // started at 1000 ms that loads at 2350 ms is logged as 1350 ms.
                long duration = System.currentTimeMillis() - loadStartTime;
                AdEventLogger.logTimedAdEvent(ad.getResponseInfo(), StringFogHelper.decode("", ""),
                        AdConfig.bannerSecret, AdConfig.bannerId, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Handle the error.
            isLoading = false;
            isLoaded = false;
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(loadAdError.getMessage());
            rewardedAd = null;

            if (listener != null) {
                listener.onAdFailedToLoad(loadAdError);
            }

            try {
                long duration = System.currentTimeMillis() - loadStartTime;
                AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""),
                        AdConfig.bannerSecret, AdConfig.bannerId, loadAdError.getCode(), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public static RewardedAdManager2 getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager2.class) {
                if (instance == null) {
                    instance = new RewardedAdManager2();
                }
            }
        }
        return instance;
    }

    public RewardedAdManager2() {
        init();
    }

    private void init() {

    }

    /**
     * Gives the listener a synthetic LoadAdError with code -1, an AdError cause that also has code
     * -1, and no response info. The String argument only fits the Rx subscriber and is not used.
     * The throws clause matches that subscriber type.
     */
    private static void notifyLoadFailure(RewardedAdListener listener, String ignored) throws Exception {
        if (listener != null) {
            listener.onAdFailedToLoad(new LoadAdError(-1, StringFogHelper.decode("", ""), StringFogHelper.decode("", ""),
                    new AdError(-1, StringFogHelper.decode("", ""), StringFogHelper.decode("", "")), null));
        }
    }

    /**
     * ready to show
     */
    public boolean isReady() {
        return rewardedAd != null;
    }

    /**
     * A null listener, as passed by preload and preloadNext, replaces the stored listener, so the
     * result of a request already in flight then reaches no one.
     */
    public void load(RewardedAdListener listener) {
        StringFogHelper.decode("", "");

        // check id
        if (TextUtils.isEmpty(AdConfig.bannerId)) {
            // When the id is empty, the failure is reported after a 500 ms delay through the Rx
            // scheduler transformer. The stored listener field is not changed, and no request is
            // made.
            Observable.just("")
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.schedulersTransformer())
                    .subscribe(s -> notifyLoadFailure(listener, s));
            return;
        }

        // The listener is stored even when the method returns early below. A caller that arrives
        // while an ad is loaded or loading gets no callback from this call itself, only from a
        // load that is still pending.
        this.listener = listener;

        // loaded already
        if (isLoaded) {
            return;
        }

        // is loading
        if (isLoading) {
            return;
        }

        // isLoading is set before the request and cleared by both load callbacks, which keeps
        // duplicate requests out.
        isLoading = true;

        try {
            loadStartTime = System.currentTimeMillis();

            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AdConfig.appContext, AdConfig.bannerId, adRequest, loadCallback);

            AdEventLogger.logEvent(StringFogHelper.decode("", ""),
                    AdConfig.bannerSecret, AdConfig.bannerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void preload() {
        load(null);
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            StringFogHelper.decode("", "");
            AdEventLogger.logPaidEvent(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""),
                    AdConfig.bannerSecret, AdConfig.bannerId, placement, adValue);
            // The revenue is also logged with the mediation adapter class name from the ad's
            // response info.
            AdEventLogger.logPaidRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdEventLogger.recordRevenue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rewarded
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        StringFogHelper.decode("", "");
        // The reward is reported to the callback before it is logged, so a logging failure does
        // not keep it from the caller.
        isLoaded = false;
        if (callback != null) {
            callback.onUserEarnedReward(rewardItem);
        }
        //Log rewarded event
        try {
            AdEventLogger.logRewardEvent(rewardedAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.bannerSecret, AdConfig.bannerId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the ad reference is cleared; isLoaded and isLoading keep their values. isReady returns
     * false afterwards.
     */
    public void clearAd() {
        rewardedAd = null;
    }

    public void setRewardCallback(RewardedAdCallback callback) {
        this.callback = callback;
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing happens if no ad is ready, and the given callback is then never called. Placement
     * and callback are stored before the ad is shown, so every full-screen event and reward from
     * this show sees them.
     */
    public void show(Activity activity, String placement, RewardedAdCallback callback) {
        try {
            if (isReady()) {
                this.placement = placement;
                this.callback = callback;

                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);

                InterstitialAdManager.getInstance().resetCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*****************
     ** call back
     *****************/

    public interface RewardedAdListener {
        void onRewardedAdLoaded();

        void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public interface RewardedAdCallback {
        void onAdDismissed();

        void onAdShown();

        void onAdFailedToShow(AdError adError);

        void onUserEarnedReward(@NonNull RewardItem item);
    }
}
