/*
 * Keeps one native ad per registry key: it loads the ad with the Mobile Ads AdLoader, caches it
 * under an expiry policy and posts load, open and close results as events on the RxBus. Callers
 * get a manager from getOrCreateInstance and then call loadAd, loadNow, refreshAd or resumeLoad,
 * and each of these ends in requestAd. requestAd either reports the cached ad that is still valid
 * or starts a new load. The two listeners write their results back into the shared fields
 * nativeAd, loading and pendingLoad, and they log timing and revenue through AdEventLogger. If the
 * SDK is not ready when a manager is built, a StateEvent subscription replays a pending request on
 * the first event that arrives.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.ExpiringKeys;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.ai.photoart.fx.common.RxBus;

import com.vellaria.ad.event.CloseEvent;
import com.vellaria.ad.event.LoadEvent;
import com.vellaria.ad.event.OpenEvent;
import com.vellaria.ad.event.StateEvent;

import io.reactivex.disposables.Disposable;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public final class NativeAdManager {
    /**
     * Registry of managers keyed by buildKey(cacheKey, adUnitId). onNativeAdLoaded checks it and
     * destroys any ad whose manager was removed by destroy2.
     */
    private static Map<String, NativeAdManager> instances = new HashMap<>();

    /**
     * Shared by every manager and used by getContext as the loader context.
     */
    private static Activity currentActivity = null;

    private AdLoader adLoader = null;
    private NativeAd nativeAd = null;
    private String cacheKey;
    private String tag;
    private String adUnitId;

    @NonNull
    private ExpiringKeys<String> cachePolicy;

    /**
     * True from the moment a load starts until its success or failure callback, or until an
     * exception is thrown while starting it. While it is true, requests that are not forced are
     * ignored.
     */
    private boolean loading = false;
    /**
     * Gates dispatchDelayed. loadNow and loadAd turn it off, while refreshAd, resumeLoad and
     * onAdOpened turn it back on.
     */
    private boolean dispatchEnabled = true;
    private long loadStartTime = 0;

    private Handler handler = new Handler(Looper.getMainLooper());

    private NativeAd.OnNativeAdLoadedListener loadedListener;
    private AdListener adListener;

    /**
     * Set at the very start of every requestAd call, before any check. A request refused because
     * the SDK was not ready is therefore still marked, so onEventReceived can retry it. It is
     * cleared when a load succeeds or fails.
     */
    private boolean pendingLoad = false;

    private NativeAdManager(String cacheKey, String adUnitId, @NonNull ExpiringKeys<String> cachePolicy) {
        this.cacheKey = cacheKey;
        this.adUnitId = adUnitId;
        this.cachePolicy = cachePolicy;
        initListeners();
        // The StateEvent subscription exists only when the SDK is not ready at construction.
        if (!AdConfig.isMobileAdsReady()) {
            if (subscription == null || subscription.isDisposed()) {
                subscription = RxBus.getInstance().toObservable(StateEvent.class)
                        .compose(RxSchedulers.<StateEvent>applySchedulers())
                        .subscribe(this::onEventReceived);
            }
        }
    }

    private void initListeners() {
        loadedListener = new NativeAd.OnNativeAdLoadedListener() {

            // Logs paid and revenue events for each paid callback. The response info, icon,
            // headline and body come from the manager's current nativeAd field, while the adapter
            // class name comes from the ad passed in. If the field has since been cleared, the
            // exception is caught and printed.
            private void recordPaidEvent(NativeAd nativeAd, AdValue adValue) {
                try {
                    AdEventLogger.logPaidEvent(NativeAdManager.this.nativeAd.getResponseInfo(),
                            StringFogHelper.decode("", ""),
                            NativeAdManager.this.cacheKey, NativeAdManager.this.adUnitId,
                            NativeAdManager.this.tag, adValue);
                    AdEventLogger.logPaidRevenue(adValue, nativeAd.getResponseInfo() == null ? StringFogHelper.decode("", "") : nativeAd.getResponseInfo().getMediationAdapterClassName());
                    AdEventLogger.recordRevenue(adValue, 0.0);
                    String iconUrl = (NativeAdManager.this.nativeAd.getIcon() != null && NativeAdManager.this.nativeAd.getIcon().getUri() != null) ? NativeAdManager.this.nativeAd.getIcon().getUri().toString() : null;
                    String title = NativeAdManager.this.nativeAd.getHeadline();
                    String desc = NativeAdManager.this.nativeAd.getBody();
                    // Only paid values of at least 380000 micros also log the creative's icon URL,
                    // headline and body.
                    if (adValue.getValueMicros() >= 380000L) {
                        AdEventLogger.logPairsEvent(StringFogHelper.decode("", ""),
                                new Pair<>(StringFogHelper.decode("", ""), StringFogHelper.decode("", "")),
                                new Pair<>(StringFogHelper.decode("", ""), iconUrl),
                                new Pair<>(StringFogHelper.decode("", ""), title),
                                new Pair<>(StringFogHelper.decode("", ""), desc));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd1) {
                try {
                    // If the key is empty, the registry check is skipped and the ad is kept.
                    String key = buildKey(cacheKey, adUnitId);
                    if (!TextUtils.isEmpty(key)) {
                        NativeAdManager manager = instances.get(key);
                        if (manager == null) {
                            nativeAd1.destroy();
                            // manager 不存在
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loading = false;
                pendingLoad = false;
                nativeAd = nativeAd1;
                try {
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    AdEventLogger.logTimedAdEvent(nativeAd.getResponseInfo(), StringFogHelper.decode("", ""), cacheKey, adUnitId, loadTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The paid listener captures nativeAd1, so the adapter name it logs comes from the
                // ad that produced the payment.
                nativeAd.setOnPaidEventListener(adValue -> recordPaidEvent(nativeAd1, adValue));
                // The cache lifetime is never shorter than 300000 ms. For example, an expiry of
                // 60000 gives 300000, and an expiry of 900000 stays 900000.
                long cacheTime = Math.max(getExpireTime(), 300000L);
                cachePolicy.recordWithDelay(adUnitId, cacheTime);
                // Status 2 is posted after a 100 ms delay, and only if dispatch is enabled.
                dispatchDelayed(LoadEvent.create(cacheKey, adUnitId, 2));
            }
        };

        adListener = new AdListener() {

            @Override
            public void onAdClicked() {
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + tag);
            }

            @Override
            public void onAdClosed() {
                // Posts a CloseEvent carrying only the ad unit id.
                super.onAdClosed();
                dispatchDelayed(CloseEvent.create(adUnitId));
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + tag);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing both flags lets the next non-forced requestAd start a new load instead
                // of returning early.
                loading = false;
                pendingLoad = false;
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + tag + StringFogHelper.decode("", "") + loadAdError.getMessage());
                // Status 4 is the failure counterpart of the status 2 posted on success.
                dispatchDelayed(LoadEvent.create(cacheKey, adUnitId, 4));
                try {
                    long loadTime = System.currentTimeMillis() - loadStartTime;
                    AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), cacheKey, adUnitId, loadAdError.getCode(), loadTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                // Records the impression for this ad unit in the cache policy, which isExpired and
                // isAdValid later consult.
                cachePolicy.record(adUnitId);
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + tag);
                try {
                    AdEventLogger.logAdEventWithImpression(nativeAd.getResponseInfo(), StringFogHelper.decode("", ""), cacheKey, adUnitId, NativeAdManager.this.tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + tag);
            }

            @Override
            public void onAdOpened() {
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + tag);
                try {
                    AdEventLogger.logAdShow(nativeAd.getResponseInfo(), StringFogHelper.decode("", ""), cacheKey, adUnitId, NativeAdManager.this.tag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The shown ad is released from the manager without calling destroy, dispatch is
                // re-enabled so the OpenEvent and the reload's result get posted, and a forced
                // request then replaces the ad.
                nativeAd = null;
                dispatchEnabled = true;
                dispatchDelayed(OpenEvent.create(adUnitId));
                requestAd(true);
            }
        };
    }

    private Disposable subscription;

    /**
     * Disposes the subscription on the first StateEvent, so it fires at most once per
     * subscription. If a request was refused earlier, tryLoad then retries it without forcing.
     */
    private void onEventReceived(StateEvent event) throws Exception {
        String tag = StringFogHelper.decode("", "");
        String msg = StringFogHelper.decode("", "");
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (pendingLoad) {
            pendingLoad = false;
            tryLoad();
        }
    }

    private static void publishEvent(Object event) {
        RxBus.getInstance().post(event);
    }

    public static void setActivity(Activity activity) {
        // Setting the same activity again does nothing.
        if (NativeAdManager.currentActivity == activity) {
            return;
        }
        NativeAdManager.currentActivity = activity;
    }

    /**
     * Refuses when AdConfig.isAdsEnabled() reports true or when no network is available.
     */
    private boolean canLoad() {
        if (AdConfig.isAdsEnabled()) {
            return false;
        }
        if (!DisplayUtils.isNetworkAvailable(AdConfig.appContext)) {
            return false;
        }
        return true;
    }

    private void tryLoad() {
        // Returns silently when the SDK is still not ready. pendingLoad was already cleared by the
        // caller, so another attempt needs a new request.
        if (!AdConfig.isMobileAdsReady()) {
            return;
        }
        if (AdConfig.adsEnabled) {
            return;
        }
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + adUnitId);
        requestAd(false);
    }

    /**
     * A non-empty cacheKey is used as it is, so "home" gives "home". An empty or null cacheKey
     * falls back to the string form of the adUnitId hash.
     */
    private static String buildKey(String cacheKey, String adUnitId) {
        if (TextUtils.isEmpty(cacheKey))
            return String.valueOf(ObjectsCompat.hash(adUnitId));
        return cacheKey;
    }

    public static Context getContext() {
        // Falls back to the application context when no activity has been set or the activity is
        // destroyed.
        if (currentActivity == null || currentActivity.isDestroyed()) {
            return AdConfig.appContext;
        }
        Context curCtx = currentActivity;
        if (curCtx == null) {
            return AdConfig.appContext;
        }
        return curCtx;
    }

    public static NativeAdManager getInstance(String cacheKey, String adUnitId) {
        // Passing a null policy makes a new manager clone the default loadTimeoutCache.
        ExpiringKeys<String> manager = null;
        return getOrCreateInstance(cacheKey, adUnitId, manager);
    }

    /**
     * Creates a manager inside a class lock with a second registry check, so two callers racing on
     * the same key get one instance. An existing manager takes the caller's ad unit id and, when
     * both policies are present, has its policy replaced by the result of copyFrom.
     */
    public static NativeAdManager getOrCreateInstance(String cacheKey, String adUnitId, ExpiringKeys<String> cachePolicy) {
        String key = buildKey(cacheKey, adUnitId);
        if (instances.get(key) == null) {
            synchronized (NativeAdManager.class) {
                if (instances.get(key) == null) {
                    ExpiringKeys<String> k;
                    if (cachePolicy == null) {
                        // Cloning gives each new manager its own copy of the shared default
                        // policy.
                        k = AdConfig.loadTimeoutCache.clone();
                    } else {
                        k = cachePolicy;
                    }
                    NativeAdManager m = new NativeAdManager(cacheKey, adUnitId, k);
                    instances.put(key, m);
                    return m;
                }
            }
        }
        NativeAdManager manager = instances.get(key);
        if (!Objects.equals(adUnitId, manager.adUnitId)) {
            manager.adUnitId = adUnitId;
        }
        ExpiringKeys<String> oldCache = manager.cachePolicy;
        if (oldCache != null && cachePolicy != null) {
            manager.cachePolicy = oldCache.copyFrom(cachePolicy);
        } else {
            // A null policy from the caller keeps the existing one. The caller's policy is used as
            // it is only when the manager has none.
            if (oldCache == null) {
                manager.cachePolicy = cachePolicy;
            }
        }
        return manager;
    }

    /**
     * Posts the event on the main thread after 100 ms, and only while dispatchEnabled is true.
     * Events are dropped otherwise, not queued.
     */
    public void dispatchDelayed(Object event) {
        if (dispatchEnabled) {
            handler.postDelayed(() -> publishEvent(event), 100L);
        }
    }

    public void loadNow() {
        // Dispatch stays off even when canLoad refuses, so the results of this load are not posted
        // until another method re-enables dispatch.
        dispatchEnabled = false;
        if (!canLoad()) {
            return;
        }
        String tag = StringFogHelper.decode("", "");
        String msg = StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + this.tag;
        // Always forced, which bypasses the in-flight check and the cached-ad check in requestAd.
        requestAd(true);
    }

    public void loadAd(boolean force) {
        // Like loadNow, but the caller chooses whether to force the request. Dispatch is disabled
        // either way.
        dispatchEnabled = false;
        if (!canLoad()) {
            return;
        }
        String tag = StringFogHelper.decode("", "");
        String msg = StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + this.tag + StringFogHelper.decode("", "") + force;
        requestAd(force);
    }

    /**
     * Checks run in order: SDK ready, ads flag, non-empty ad unit id, then the in-flight and cache
     * checks that force skips. A fresh ad with a valid cache answers with status 1 and starts no
     * load.
     */
    protected void requestAd(boolean force) {
        pendingLoad = true;
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", "") + cacheKey + StringFogHelper.decode("", "") + adUnitId +
                        StringFogHelper.decode("", "") + loading);
        try {
            if (!AdConfig.isMobileAdsReady()) {
                return;
            }
            if (AdConfig.isAdsEnabled()) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId))
                return;
            if (!force && loading) {
                return;
            }
            // A cached ad counts only when it is present and its ad unit id is not expired in the
            // policy.
            if (!force && !cachePolicy.isExpired(adUnitId) && nativeAd != null) {
                dispatchDelayed(new LoadEvent(cacheKey, adUnitId, 1));
                return;
            }
            loadStartTime = System.currentTimeMillis();
            // Each load builds a new AdLoader from the current context and listeners, with video
            // ads starting muted.
            adLoader = new AdLoader.Builder(getContext(), adUnitId)
                    .forNativeAd(loadedListener)
                    .withAdListener(adListener)

                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build())
                            .build())
                    .build();

            AdRequest.Builder builder = new AdRequest.Builder();

            adLoader.loadAd(builder.build());

            // loading is set only after loadAd returns. If building or starting the load throws,
            // the catch leaves it false.
            loading = true;
            AdEventLogger.logEvent(StringFogHelper.decode("", ""), cacheKey, adUnitId);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Checks canLoad before enabling dispatch, so a refused call leaves dispatch unchanged.
     */
    public void resumeLoad() {
        if (!canLoad()) return;
        dispatchEnabled = true;
        requestAd(true);
    }

    public void setCachePolicy(ExpiringKeys<String> cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isCached(String adUnitId) {
        return cachePolicy.isExpired(adUnitId);
    }

    /**
     * A null id or the same id is ignored. A new id destroys the held ad, clears loading so the
     * next request goes ahead, and rebuilds the listeners that later loaders will use.
     */
    public void setAdUnitId(String adUnitId) {
        if (adUnitId == null) {
            return;
        }
        if (ObjectsCompat.equals(this.adUnitId, adUnitId)) {
            return;
        }
        this.adUnitId = adUnitId;
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        loading = false;
        initListeners();
    }

    /**
     * Acts only on the exact NativeAd instance this manager holds. It drops that ad's record from
     * the cache policy and then destroys it.
     */
    public void releaseAd(Object object) {
        try {
            if (object instanceof NativeAd && object == nativeAd) {
                cachePolicy.remove(adUnitId);
                ((NativeAd) object).destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Destroys the held ad, disposes the StateEvent subscription and removes the registry entry.
     * Callbacks still in flight then find no manager and destroy their ads, and the next
     * getInstance builds a new manager.
     */
    public void destroy2() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            if (subscription != null) {
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
                subscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String key = buildKey(cacheKey, adUnitId);
            if (instances != null && key != null) {
                instances.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        refreshAd(true, true);
    }

    /**
     * Re-enables dispatch before the canLoad check. When loadIfNeeded is false, nothing else
     * happens.
     */
    public void refreshAd(boolean allowReload, boolean loadIfNeeded) {
        dispatchEnabled = true;
        if (!canLoad()) return;
        if (loadIfNeeded) {
            // An ad that is present and not expired is reported with status 1, and anything else
            // leads to a request that is not forced.
            if (!TextUtils.isEmpty(adUnitId)
                    && nativeAd
                    != null && !cachePolicy.isExpired(adUnitId)) {
                dispatchDelayed(new LoadEvent(cacheKey, adUnitId, 1));
                return;
            }
            requestAd(false);
        }
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public long getExpireTime() {
        return cachePolicy.getExpireMillis();
    }

    /**
     * True only when an ad is held and its ad unit id is not expired in the current cache policy.
     */
    public boolean isAdValid() {
        return nativeAd != null && (!cachePolicy.isExpired(adUnitId));
    }
}
