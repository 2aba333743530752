/*
 * Holds a single Google Mobile Ads InterstitialAd for the AdConfig.primaryId unit and runs its
 * load, show and reload cycle. loadAd starts a request only when the manager is neither loading
 * nor holding a loaded ad; doLoad does the same when a StateEvent replays a load requested before
 * the SDK was ready. loadCallback stores the ad and attaches contentCallback to it. show checks a
 * cooldown kept in AdConfig.splashTimeoutCache under KEY, tryShow skips that check, and both
 * record a new cooldown after showing. After a dismissal the ad is cleared, a new load is posted
 * 200 ms later, and registered listeners hear of loads, failures, shows and dismissals.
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

import io.reactivex.disposables.Disposable;

import com.ai.photoart.fx.common.RxBus;

import com.vellaria.ad.event.StateEvent;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public final class InterstitialAdManager {

    /**
     * Key under which the show cooldown is recorded and checked in AdConfig.splashTimeoutCache.
     */
    private static final String KEY = StringFogHelper.decode("", "");

    private static InterstitialAdManager instance = null;

    private InterstitialAd interstitialAd;
    /**
     * loading is true from a submitted request until either load callback runs. loaded is true
     * from onAdLoaded until the ad shows or is dismissed. Together they stop a second request
     * while one is pending or an ad is held.
     */
    private boolean loading = false;
    private boolean loaded = false;

    /**
     * Records a load asked for before the SDK was ready; the first StateEvent clears it and runs
     * doLoad.
     */
    private boolean pendingShow = false;
    /**
     * Placement passed to the last show; the click, show, paid and dismiss logs attach it, and
     * dismissal clears it.
     */
    private String pendingPlacement = null;

    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback contentCallback;
    /**
     * Used to time loads, e.g. a request at 1000 ms answered at 2500 ms logs a duration of 1500.
     */
    private long requestTime = 0;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
     * during a callback without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<AdManagerListener> listeners;
    private Disposable eventSubscription;

    private InterstitialAdManager() {
        initCallbacks();
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }

        return instance;
    }

    private void initCallbacks() {
        listeners = new CopyOnWriteArrayList<>();
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                // The flags are set before the try block, so a failure while logging still leaves
                // the ad counted as loaded.
                loading = false;
                loaded = true;
                try {
                    interstitialAd = ad;
                    DebugLog.logErrorTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + interstitialAd.getAdUnitId());
                    long duration = System.currentTimeMillis() - requestTime;
                    AdEventLogger.logTimedAdEvent(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId, duration);
                    // The content callback and paid listener are attached to each newly loaded ad,
                    // because these are set per ad object.
                    interstitialAd.setFullScreenContentCallback(contentCallback);
                    interstitialAd.setOnPaidEventListener(value -> reportPaidEvent(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A separate try block makes sure listeners are notified even if the logging above
                // threw.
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
                // Failure clears all load state so the next loadAd call can retry; no automatic
                // retry happens here.
                loading = false;
                loaded = false;
                interstitialAd = null;
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + loadAdError.getMessage());
                try {
                    long duration = System.currentTimeMillis() - requestTime;
                    AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId, loadAdError.getCode(), duration);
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

        contentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    AdEventLogger.logAdShow(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId, pendingPlacement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                // Logged before interstitialAd is set to null, because the log reads that ad's
                // response info.
                AdEventLogger.logAdLoad(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId, pendingPlacement);
                loaded = false;
                interstitialAd = null;
                pendingPlacement = null;
                // reloadAfterDismiss calls loadAd after 200 ms; loaded was cleared above so that
                // request is allowed to start.
                new Handler().postDelayed(() -> reloadAfterDismiss(), 200);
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
                // Only the flag is cleared; interstitialAd stays set until dismissal, so isLoaded
                // and canShow stay true while it is on screen, and a loadAd call made meanwhile
                // can already start the next request.
                loaded = false;
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                try {
                    AdEventLogger.logAdEventWithImpression(interstitialAd.getResponseInfo(), StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId, pendingPlacement);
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
        };

        if (eventSubscription == null || eventSubscription.isDisposed()) {
            eventSubscription = RxBus.getDefault().toObservable(StateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(d -> onStateEvent(d));
        }
    }

    private void onStateEvent(StateEvent event) throws Exception {
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        // Disposing on the first event makes this listener one-shot.
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }

        if (pendingShow) {
            pendingShow = false;
            doLoad();
        }
    }

    /**
     * Logs the paid value three ways using the current ad. If the field is already null, the
     * exception is caught and nothing more is logged.
     */
    private void reportPaidEvent(AdValue value) {
        try {
            AdEventLogger.logPaidEvent(
                    interstitialAd.getResponseInfo(),
                    StringFogHelper.decode("", ""),
                    AdConfig.primarySecret,
                    AdConfig.primaryId,
                    pendingPlacement,
                    value);
            AdEventLogger.logPaidRevenue(value, interstitialAd.getResponseInfo().getMediationAdapterClassName());
            AdEventLogger.recordRevenue(value, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores null and any listener already registered, comparing by identity.
     */
    public void addListener(AdManagerListener listener) {
        if (listener == null) {
            return;
        }
        for (AdManagerListener l : listeners) {
            if (l == listener) {
                return;
            }
        }
        listeners.add(listener);
    }

    /**
     * 检查是否可以展示插屏，受展示间隔频率限制影响
     */
    public boolean canShow() {
        if (AdConfig.adsEnabled) {
            return false;
        }
        // A null cooldown cache means there is no cooldown; otherwise KEY must have expired.
        if (AdConfig.splashTimeoutCache != null && !AdConfig.splashTimeoutCache.isExpired(KEY)) {
            return false;
        }
        try {
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查插屏广告是否已加载
     */
    public boolean isLoaded() {
        // Checks the ad reference, not the loaded flag, so it stays true while the ad is on
        // screen.
        if (AdConfig.adsEnabled) {
            return false;
        }
        try {
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 重置展示频率
     */
    public void resetCooldown() {
        // Starts the cooldown from now, so canShow and canShowAd return false until KEY expires.
        if (AdConfig.splashTimeoutCache != null) {
            AdConfig.splashTimeoutCache.record(KEY);
        }
    }

    /**
     * 开始展示频率的下一个周期
     */
    public void startCooldown(long gap) {
        // Does nothing when there is no cooldown cache.
        if (AdConfig.splashTimeoutCache == null) {
            return;
        }
        AdConfig.splashTimeoutCache.recordWithDelay(KEY, gap);
    }

    public void removeListener(AdManagerListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void onResume(Activity activity) {
    }

    public void loadAd() {
        if (!AdConfig.isMobileAdsReady()) {
            pendingShow = true;
            String _TAG = StringFogHelper.decode("", "");
            DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        String _TAG = StringFogHelper.decode("", "");
        DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", "") + loading + StringFogHelper.decode("", "") + loaded + StringFogHelper.decode("", "") + AdConfig.primaryId);
        // With an empty unit id no request is made and pendingShow is not set.
        if (TextUtils.isEmpty(AdConfig.primaryId)) {
            return;
        }

        if (!loading) {
            if (!loaded) {
                try {
                    requestTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(AdConfig.appContext, AdConfig.primaryId, adRequest, loadCallback);
                    // loading is set only after load returns, so if load throws the flag stays
                    // false and the next call can try again.
                    loading = true;
                    AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Checks only the ads switch and the cooldown, not whether an ad is loaded; show checks for
     * the ad separately.
     */
    public boolean canShowAd() {
        if (AdConfig.adsEnabled) {
            return false;
        }
        return AdConfig.splashTimeoutCache == null || AdConfig.splashTimeoutCache.isExpired(KEY);
    }

    private void reloadAfterDismiss() {
        loadAd();
    }

    /**
     * Same steps as loadAd except that it sets no pending flag when the SDK is not ready.
     */
    private void doLoad() {
        if (!AdConfig.isMobileAdsReady()) {
            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        String _TAG = StringFogHelper.decode("", "");
        DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", "") + loading + StringFogHelper.decode("", "") + loaded + StringFogHelper.decode("", "") + AdConfig.primaryId);
        if (TextUtils.isEmpty(AdConfig.primaryId)) {
            return;
        }

        if (!loading) {
            if (!loaded) {
                try {
                    requestTime = System.currentTimeMillis();
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(AdConfig.appContext, AdConfig.primaryId, adRequest, loadCallback);
                    loading = true;
                    AdEventLogger.logEvent(StringFogHelper.decode("", ""), AdConfig.primarySecret, AdConfig.primaryId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public boolean isEnabled() {
        // Returns the inverse of AdConfig.adsEnabled, the same value that every load and show path
        // here checks first.
        return !AdConfig.adsEnabled;
    }

    /**
     * Skips the cooldown check; returns true only when an ad existed and show was called, and then
     * records a new cooldown.
     */
    public boolean tryShow(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }
        if (!isEnabled()) {
            return false;
        }

        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + placement + StringFogHelper.decode("", ""));

        if (interstitialAd != null) {
            pendingPlacement = placement;
            interstitialAd.show(activity);
            resetCooldown();
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + placement + StringFogHelper.decode("", ""));
            return true;
        }
        return false;
    }

    /**
     * Returns silently when there is no ad, and records the cooldown only after an ad was actually
     * shown.
     */
    public void show(Activity activity, String placement) {
        if (activity == null) {
            return;
        }
        if (!canShowAd()) {
            return;
        }
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + placement + StringFogHelper.decode("", ""));

        if (interstitialAd != null) {
            pendingPlacement = placement;
            interstitialAd.show(activity);
            if (AdConfig.splashTimeoutCache != null) {
                AdConfig.splashTimeoutCache.record(KEY);
            }
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + placement + StringFogHelper.decode("", ""));
        }
    }

}
