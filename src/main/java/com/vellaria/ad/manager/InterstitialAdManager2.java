/*
 * Keeps one process-wide interstitial ad from the Google Mobile Ads SDK ready to show, and passes
 * its lifecycle on to registered listeners. A load starts from preload, or, if the SDK was not
 * ready yet, from the first StateEvent on the RxBus. The load callback stores the ad and attaches
 * the full-screen and paid-event callbacks to it. showAd displays the stored ad. Dismissal, or a
 * failed show of a still-loaded ad, clears it and queues another preload 200 ms later, so the
 * manager cycles through load, show, dismiss and reload. The loading and loaded flags stop a new
 * request while one is running or an unshown ad is held, and each SDK event is logged through
 * AdEventLogger with the secondary ad unit from AdConfig.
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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.util.DebugLog;

import java.util.concurrent.CopyOnWriteArrayList;

import com.vellaria.ad.event.StateEvent;
import io.reactivex.disposables.Disposable;
import com.ai.photoart.fx.common.RxBus;
import com.ai.photoart.fx.common.utils.RxSchedulers;

public final class InterstitialAdManager2 {

    private static InterstitialAdManager2 instance = null;


    /**
     * Holds the last loaded ad. It is non-null from onAdLoaded until dismissal or a failed load,
     * and it is what isAdReady and showAd test.
     */
    private InterstitialAd interstitialAd;
    /**
     * Cleared when the ad shows, while interstitialAd stays set until dismissal, so the two differ
     * while the ad is on screen.
     */
    private boolean loaded = false;
    /**
     * Placement passed to showAd. Show, click, paid and dismiss logs attach it, and dismissal
     * resets it to null.
     */
    private String placement = null;

    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;

    /**
     * Copy-on-write, so each notification loop walks a snapshot even if a listener adds or removes
     * itself during the callback.
     */
    private CopyOnWriteArrayList<AdManagerListener> listeners;
    /**
     * Set once InterstitialAd.load has been called and cleared in either load callback. It blocks
     * a second concurrent request.
     */
    private boolean loading = false;

    /**
     * Subscription waiting for a StateEvent. onEvent disposes it after the first event.
     */
    private Disposable subscription;

    /**
     * Start time of the current request, used to log load duration. For example, a start at 1000
     * ms and a callback at 1850 ms logs 850.
     */
    private long loadStartTime = 0L;

    /**
     * Field initializers, including pendingLoad declared below, run before this body, so
     * setupCallbacks sees them already set.
     */
    private InterstitialAdManager2() {

        setupCallbacks();

    }


    // Set when a load was requested before the ads SDK was ready
    private boolean pendingLoad = false;

    /**
     * Creates the single instance under the class lock on the first call. Later calls return it
     * without taking the lock.
     */
    public static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager2.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager2();
                }
            }
        }
        return instance;
    }


    /**
     * Builds the listener list and both SDK callbacks once, then subscribes to StateEvent so a
     * load deferred by preload can start when that event arrives.
     */
    private void setupCallbacks() {
        listeners = new CopyOnWriteArrayList<>();
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);

                // The flags are updated before anything that can throw, so a logging failure below
                // cannot leave loading stuck at true.
                loading = false;
                loaded = true;

                try {
                    InterstitialAdManager2.this.interstitialAd = interstitialAd;
                    DebugLog.logErrorTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + InterstitialAdManager2.this.interstitialAd.getAdUnitId());
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    AdEventLogger.logTimedAdEvent(InterstitialAdManager2.this.interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""),
                            AdConfig.secondarySecret, AdConfig.secondaryId, loadTime);
                    // Attaching the full-screen callback here, not in showAd, means every ad
                    // loaded by this manager reports back to it.
                    InterstitialAdManager2.this.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    // Each paid event is logged three ways, then forwarded in micros to listeners
                    // that also implement ElapsedTimeListener.
                    InterstitialAdManager2.this.interstitialAd.setOnPaidEventListener(adValue -> {
                        try {

                            AdEventLogger.logPaidEvent(InterstitialAdManager2.this.interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.secondarySecret, AdConfig.secondaryId, placement, adValue);
                            AdEventLogger.logPaidRevenue(adValue, InterstitialAdManager2.this.interstitialAd.getResponseInfo().getMediationAdapterClassName());
                            AdEventLogger.recordRevenue(adValue, 0.0);

                            reportRevenue(adValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Listeners are notified in a separate try, so a failure in the logging above does
                // not keep them from hearing about the load.
                try {
                    if (listeners != null) {
                        for (AdManagerListener listener : listeners) {
                            if (listener != null) {
                                listener.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing all ad state lets the next preload or loadAd pass the loading and
                // loaded guards.
                loading = false;
                loaded = false;
                interstitialAd = null;
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + loadAdError.getMessage());
                try {
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    // Logs the SDK error code together with the elapsed load time before listeners
                    // are told.
                    AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), AdConfig.secondarySecret,AdConfig.secondaryId, loadAdError.getCode(), loadTime);
                    if (listeners != null) {
                        for (AdManagerListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdLoadFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                // Logged before interstitialAd is set to null, because the log reads that ad's
                // response info.
                AdEventLogger.logAdLoad(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.secondarySecret,AdConfig.secondaryId, placement);
                loaded = false;
                interstitialAd = null;
                placement = null;
                // The Handler is bound to the calling thread's looper. Because loaded and
                // interstitialAd are already cleared, preload's guards let the next request
                // through 200 ms later.
                new Handler().postDelayed(() -> {
                    preload();
                }, 200);

                // Listeners hear onAdDismissed right away, before the queued preload runs.
                try {
                    if (listeners != null) {
                        for (AdManagerListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                // an ad that never showed (still loaded) is over unseen: cleared and reloaded as after a dismissal, those
                // waiting on it go on; a second show of the ad on screen ends with that ad's own dismissal
                if (loaded) {
                    onAdDismissedFullScreenContent();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Clears loaded but keeps interstitialAd, so isAdReady stays true and the dismiss
                // callback can still log the ad until it closes.
                loaded = false;
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                try {
                    AdEventLogger.logAdEventWithImpression(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.secondarySecret, AdConfig.secondaryId, placement);
                    if (listeners != null) {
                        for (AdManagerListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdShown();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                try {
                    // A click is only logged here; nothing in this class calls a listener's
                    // onAdClicked.
                    AdEventLogger.logAdShow(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.secondarySecret, AdConfig.secondaryId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The check avoids making a second subscription while one is still live.
        if (subscription == null || subscription.isDisposed()) {
            subscription = RxBus.getDefault().toObservable(StateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(this::onEvent);
        }
    }

    /**
     * Disposing on the first StateEvent means only that event can start the deferred load. For
     * example, preload before the SDK is ready sets pendingLoad, then the event clears it and
     * calls loadAd once.
     */
    private void onEvent(StateEvent event) throws Exception {
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (pendingLoad) {
            pendingLoad = false;
            loadAd();
        }
    }

    /**
     * Only listeners that are also ElapsedTimeListener receive the paid value in micros; all
     * others are skipped.
     */
    private void reportRevenue(AdValue adValue) {
        try {
            if (listeners != null) {
                for (AdManagerListener listener : listeners) {
                    if (listener instanceof ElapsedTimeListener) {
                        ((ElapsedTimeListener) listener).onElapsed(adValue.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null and any listener already registered, compared by identity, so the same object
     * is notified once per event.
     */
    public void addListener(AdManagerListener listener) {
        if (listener == null) {
            return;
        }
        //去重
        for (AdManagerListener l : listeners) {
            if (l == listener) {
                return;
            }
        }
        listeners.add(listener);
    }

    /**
     * Returns false whenever AdConfig.adsEnabled is set. Otherwise it returns true while an ad
     * object is held, including while that ad is on screen.
     */
    public boolean isAdReady() {
        if (AdConfig.adsEnabled) {
            return false;
        }
        boolean adReady = false;
        try {
            adReady = interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adReady;
    }


    /**
     * Uses the same guards and request as preload and is called from onEvent. It never sets
     * pendingLoad, so a call made before the SDK is ready is dropped.
     */
    private void loadAd() {
        if (!AdConfig.isMobileAdsReady()) {
            return;
        }
        if (AdConfig.adsEnabled) {
            return;
        }
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + loading + StringFogHelper.decode("", "") + loaded + StringFogHelper.decode("", "") + AdConfig.secondaryId);
        if (TextUtils.isEmpty(AdConfig.secondaryId)) {
            return;
        }
        if (loading) {
            return;
        }
        if (loaded) {
            return;
        }
        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(AdConfig.appContext, AdConfig.secondaryId, request, loadCallback);
            // loading is set only after load returns, so if load throws, a later call can still
            // try again.
            loading = true;
            AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.secondarySecret, AdConfig.secondaryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the list's equals-based remove; a listener that is not registered is simply ignored.
     */
    public void removeListener(AdManagerListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Starts a load only when none is running and no unshown ad is held. Before the SDK is ready,
     * it only records pendingLoad for the first StateEvent.
     */
    public void preload() {
        if (!AdConfig.isMobileAdsReady()) {
            pendingLoad = true;
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""))
                    ;
            return;
        }
        if (AdConfig.adsEnabled) {
            return;
        }
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + loading + StringFogHelper.decode("", "") + loaded  + StringFogHelper.decode("", "") +  AdConfig.secondaryId);
        if (TextUtils.isEmpty(AdConfig.secondaryId)) {
            return;
        }
        if (loading) {
            return;
        }
        if (loaded) {
            return;
        }
        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(AdConfig.appContext, AdConfig.secondaryId, request, loadCallback);
            loading = true;
            AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.secondarySecret, AdConfig.secondaryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean isAdAllowed() {
        return !AdConfig.adsEnabled;
    }
    /**
     * Returns true once show has been requested for a held ad, not once it appears. A failed
     * display arrives later through onAdFailedToShowFullScreenContent.
     */
    public boolean showAd(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }

        if (!isAdAllowed()) {
            return false;
        }

        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + placement + StringFogHelper.decode("", ""));

        if (interstitialAd != null) {
            // Placement is stored before show because the SDK callbacks that follow log it.
            this.placement = placement;
            interstitialAd.show(activity);

            // Calls resetCooldown on InterstitialAdManager's instance after every show request
            // this manager makes.
            InterstitialAdManager.getInstance().resetCooldown();
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + this.placement + StringFogHelper.decode("", ""));
            return true;
        }

        return false;
    }
}
