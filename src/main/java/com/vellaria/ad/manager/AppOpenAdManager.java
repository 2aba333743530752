/*
 * Loads, holds and shows one Google Mobile Ads app open ad at a time, forwards its lifecycle to
 * registered AdManagerListener objects and records each stage through AdEventLogger. requestAd
 * starts a load with the shared loadCallback. onAdLoaded stores the ad and attaches the shared
 * fullScreenCallback and a paid-event listener, and showAd later displays it for a placement. The
 * isLoading and isLoaded flags, the ad and the placement are shared state that these callbacks
 * change and the public methods read. If Mobile Ads is not ready, requestAd only marks a pending
 * load, and the first StateEvent from RxBus turns that mark into a real load.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vellaria.ad.util.DebugLog;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;

import com.ai.photoart.fx.common.RxBus;
import com.vellaria.ad.event.StateEvent;
import com.ai.photoart.fx.common.utils.RxSchedulers;

/**
 * Ad Manager
 *
 */
public final class AppOpenAdManager {

    private static final String TAG = StringFogHelper.decode("", "");
    /**
     * Set only by requestAd just before it starts a load, and read by both load callbacks to
     * measure how long the load took. loadAd leaves it unchanged.
     */
    private long loadStartTime = 0;

    /**
     * True from a submitted load until its load callback runs; while set, both requestAd and
     * loadAd return without starting a second load.
     */
    private boolean isLoading = false;

    /**
     * is ad loaded
     */
    private boolean isLoaded = false;

    /**
     * Ad load callback
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * is loading delayed
     */
    private boolean pendingLoad = false;

    /**
     * current ad placement
     */
    private String placement = null;

    /**
     * state event subscription
     */
    private Disposable eventSubscription;

    /**
     * ad listeners
     */
    private CopyOnWriteArrayList<AdManagerListener> listeners;

    /**
     * Created by the first getInstance call, which also runs initCallbacks through the
     * constructor.
     */
    private static AppOpenAdManager instance = null;

    /**
     * The callbacks and the StateEvent subscription must exist before any load, because requestAd
     * passes loadCallback and addListener iterates listeners.
     */
    private AppOpenAdManager() {
        initCallbacks();
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Current Ad
     */
    private AppOpenAd appOpenAd = null;

    /**
     * full screen callback
     */
    private FullScreenContentCallback fullScreenCallback;

    /**
     * Subscribes to StateEvent only when there is no live subscription, so a second call would not
     * stack a second subscriber. It does recreate the listener list, though, which drops any
     * listeners that were registered earlier.
     */
    private void initCallbacks() {
        listeners = new CopyOnWriteArrayList<>();

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(@NonNull final AppOpenAd ad) {
                super.onAdLoaded(ad);

                // Both flags change before anything below that can throw, so an exception in
                // logging or listener setup still leaves the manager marked as loaded and not
                // loading.
                isLoading = false;
                // store the current ad
                isLoaded = true;

                try {
                    appOpenAd = ad;

                    DebugLog.logErrorTagged(
                            StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", "") + ad.getAdUnitId()
                    );

                    // Milliseconds since requestAd set loadStartTime; for example, a start of 1000
                    // and an end of 3500 give 2500. For a load begun by loadAd, this still
                    // measures from the last requestAd start, or from 0 if there was none.
                    long endTime = System.currentTimeMillis();
                    long loadTime = (endTime - loadStartTime);
                    AdEventLogger.logTimedAdEvent(
                            ad.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            AdConfig.appOpenAdUnitCode,
                            AdConfig.appOpenAdUnitId,
                            loadTime
                    );

                    // initialize full Screen callback
                    ad.setFullScreenContentCallback(fullScreenCallback);

                    // paid callback
                    ad.setOnPaidEventListener(
                            value -> {
                                // Runs each time the SDK reports revenue for this ad. It logs the
                                // value with the placement, logs it again with the mediation
                                // adapter name, and passes it to recordRevenue. placement is read
                                // when the event fires, so it is whatever showAd set, or null once
                                // a dismissal or failed show has cleared it.
                                try {
                                    AdEventLogger.logPaidEvent(
                                            ad.getResponseInfo(),
                                            StringFogHelper.decode("", ""),
                                            AdConfig.appOpenAdUnitCode,
                                            AdConfig.appOpenAdUnitId,
                                            placement,
                                            value
                                    );

                                    AdEventLogger.logPaidRevenue(
                                            value,
                                            ad.getResponseInfo().getMediationAdapterClassName()
                                    );

                                    AdEventLogger.recordRevenue(value, 0.0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                    );

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Load success reaches listeners through onInterstitialAdLoaded. Because the list
                // is copy-on-write, a listener may add or remove listeners during this loop
                // without disturbing it.
                try {
                    if (listeners == null) {
                        return;
                    }
                    // notify listeners
                    for (AdManagerListener listener : listeners) {
                        if (listener != null) {
                            listener.onInterstitialAdLoaded();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                super.onAdFailedToLoad(loadAdError);

                // Clears all ad state so the next requestAd can start fresh; no retry is scheduled
                // from here.
                isLoading = false;
                isLoaded = false;
                appOpenAd = null;

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + loadAdError.getMessage());

                try {
                    long endTime = System.currentTimeMillis();
                    long loadTime = (endTime - loadStartTime);
                    AdEventLogger.logTimedIndexedEvent(
                            StringFogHelper.decode("", ""),
                            AdConfig.appOpenAdUnitCode,
                            AdConfig.appOpenAdUnitId,
                            loadAdError.getCode(),
                            loadTime
                    );

                    if (listeners == null) {
                        return;
                    }
                    for (AdManagerListener listener : listeners) {
                        if (listener != null) {
                            listener.onAdLoadFailed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // Attached to each ad in onAdLoaded. These handlers read appOpenAd and placement, so both
        // must still refer to the ad on screen when the handlers run.
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                super.onAdDismissedFullScreenContent();
                DebugLog.logInfoTagged(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "")
                );

                // appOpenAd has to be read before the reset below sets it to null, which is why
                // this logging comes first.
                AdEventLogger.logAdLoad(
                        appOpenAd.getResponseInfo(),
                        StringFogHelper.decode("", ""),
                        AdConfig.appOpenAdUnitCode,
                        AdConfig.appOpenAdUnitId,
                        placement
                );

                // auto load next ad
                isLoaded = false;
                appOpenAd = null;
                placement = null;
                // With autoLoad on, the next requestAd runs 200 ms later on a Handler bound to the
                // current thread's Looper, so that thread needs a Looper.
                if (AdConfig.autoLoad) {
                    new Handler().postDelayed(
                            this::reloadAd,
                            200
                    );
                }

                try {
                    if (listeners == null) {
                        return;
                    }

                    // notify callback listeners
                    for (AdManagerListener listener : listeners) {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Goes through the outer requestAd, so the readiness, enabled and duplicate-load
            // checks still apply to automatic reloads.
            private void reloadAd() {
                AppOpenAdManager.this.requestAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                // Called when fullscreen content failed to show.
                super.onAdFailedToShowFullScreenContent(adError);
                DebugLog.logInfoTagged(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "")
                );

                try {
                    // Logs the failure with the placement and the SDK error code before the
                    // placement is cleared below.
                    AdEventLogger.logIndexedEvent(
                            StringFogHelper.decode("", ""),
                            AdConfig.appOpenAdUnitCode,
                            AdConfig.appOpenAdUnitId,
                            placement,
                            adError.getCode()
                    );

                    // A failed show uses up the ad: state is reset, but unlike dismissal no reload
                    // is scheduled, so the next ad waits for an explicit requestAd.
                    placement = null;
                    isLoaded = false;
                    appOpenAd = null;
                    if (listeners == null) {
                        return;
                    }
                    for (AdManagerListener listener : listeners) {
                        if (listener != null) {
                            listener.onAdDismissed(); // the ad is over unseen: those waiting on it go on
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                super.onAdShowedFullScreenContent();
                // Clearing isLoaded on show lets requestAd load a replacement while this ad is on
                // screen; appOpenAd is kept until dismissal so that logging can still read it.
                isLoaded = false;

                DebugLog.logInfoTagged(
                        StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "")
                );

                // ad impression
                try {
                    AdEventLogger.logAdEventWithImpression(
                            appOpenAd.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            AdConfig.appOpenAdUnitCode,
                            AdConfig.appOpenAdUnitId,
                            placement
                    );

                    if (listeners == null) {
                        return;
                    }
                    for (AdManagerListener listener : listeners) {
                        if (listener != null) {
                            listener.onAdShown();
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

                    // Clicks are recorded with the ad's response info and the current placement.
                    AdEventLogger.logAdShow(
                            appOpenAd.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            AdConfig.appOpenAdUnitCode,
                            AdConfig.appOpenAdUnitId,
                            placement
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        if (eventSubscription == null || eventSubscription.isDisposed()) {
            eventSubscription = RxBus.getInstance().observe(StateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(event -> onSessionEvent(event));
        }
    }

    /**
     * state event
     *
     * @param event event
     */
    private void onSessionEvent(StateEvent event) throws Exception {
        // Because the subscription is disposed below, only the first StateEvent reaches this
        // method, and any later events go unobserved.
        StringFogHelper.decode("", "");

        // cancel subscription
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }

        // if delayed ad loading is required
        if (pendingLoad) {
            pendingLoad = false;
            // Replays a load that requestAd deferred. loadAd repeats requestAd's checks but
            // neither resets loadStartTime nor logs the request event.
            loadAd();
        }
    }

    /**
     * Register ad lifeCycle listener
     *
     * @param listener listener
     */
    public void addListener(AdManagerListener listener) {

        // Null is ignored, and an instance that is already registered, compared by identity, is
        // not added a second time.
        if (listener == null) {
            return;
        }

        for (AdManagerListener adListener : listeners) {
            if (adListener == listener) {
                return;
            }
        }

        listeners.add(listener);
    }

    /**
     * remove listener
     *
     * @param listener listener
     */
    public void removeListener(AdManagerListener listener) {
        if (listeners == null) {
            return;
        }
        // Removing a listener that was never registered changes nothing.
        listeners.remove(listener);
    }


    /**
     * Check for availability
     * 判断是否可以展示
     *
     * @return true 可以展示
     */
    public boolean isAdAvailable() {
        // Returns false whenever AdConfig.adsEnabled is true. Otherwise it reports whether an ad
        // is held, and that includes one that was already shown but not yet dismissed.
        if (AdConfig.adsEnabled) {
            return false;
        }
        try {
            return appOpenAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean canShowAd() {
        // True exactly when AdConfig.adsEnabled is false, which is the same gate used by
        // isAdAvailable, requestAd and loadAd.
        return !AdConfig.adsEnabled;
    }

    /**
     * Loads Ads
     * 加载广告
     */
    public void requestAd() {
        // A request made before Mobile Ads is ready is deferred, not dropped; onSessionEvent
        // replays it once.
        if (!AdConfig.isMobileAdsReady()) {
            pendingLoad = true;
            DebugLog.logInfoTagged(TAG,
                    StringFogHelper.decode("", ""));

            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        DebugLog.logInfoTagged(TAG,
                StringFogHelper.decode("", "") + isLoading + StringFogHelper.decode("", "") + isLoaded +
                        StringFogHelper.decode("", "") + AdConfig.appOpenAdUnitId);
        // Nothing happens when there is no ad unit id, while a load is in progress, or while a
        // loaded ad has not yet been shown.
        if (TextUtils.isEmpty(AdConfig.appOpenAdUnitId) || isLoading || isLoaded) {
            return;
        }

        try {

            // Recorded before load is called so that the callbacks can compute the load time.
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(
                    AdConfig.appContext,
                    AdConfig.appOpenAdUnitId,
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback
            );

            // If load throws, the catch skips this line and isLoading stays false, so a later call
            // can try again.
            isLoading = true;

            AdEventLogger.logEvent(
                    StringFogHelper.decode("", ""),
                    AdConfig.appOpenAdUnitCode,
                    AdConfig.appOpenAdUnitId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * load after the state event when a load was pending
     */
    private void loadAd() {
        // Returns silently when Mobile Ads is not ready, instead of setting pendingLoad, so a
        // deferred load is replayed only once.
        if (!AdConfig.isMobileAdsReady()) {
            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        DebugLog.logInfoTagged(TAG,
                StringFogHelper.decode("", "") + isLoading + StringFogHelper.decode("", "") + isLoaded +
                        StringFogHelper.decode("", "") + AdConfig.appOpenAdUnitId);

        if (TextUtils.isEmpty(AdConfig.appOpenAdUnitId) || isLoading || isLoaded) {
            return;
        }

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(
                    AdConfig.appContext, AdConfig.appOpenAdUnitId,
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
            );

            isLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Show Ad
     * 展示广告
     *
     */
    public boolean showAd(Activity activity, String placement) {
        // Returns true once show has been requested, not once the ad is visible. A show that fails
        // afterwards is reported through onAdFailedToShowFullScreenContent.
        if (activity == null) {

            return false;
        }

        if (!canShowAd()) {

            return false;
        }

        if (appOpenAd != null) {
            // Stored before show so that every callback during display logs with this placement.
            this.placement = placement;
            appOpenAd.show(activity);
            // Every app open show request resets the interstitial cooldown.
            InterstitialAdManager.getInstance().resetCooldown();

            return true;
        } else {

            return false;
        }
    }

}
