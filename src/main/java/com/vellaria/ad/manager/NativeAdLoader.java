/*
 * Manages the native ad for one slot and ad unit: at most one NativeAd is held at a time, and a
 * fresh Google AdLoader is built for every real request. The listeners made in createListeners
 * update the shared loading, nativeAd and autoLoad state. They record the unit in a
 * ThrottledKeyCache keyed by unitId and toggle AdPreloadManager flags according to adType. They
 * also publish load, open, close and load-state events on RxBus. Most events go through
 * postDelayed, which delivers them on the main thread after 100 ms and only while autoLoad is
 * true, so pauseLoading mutes them. The constructor builds the listeners before any loadAd call
 * can use them.
 */
package com.vellaria.ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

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
import com.vellaria.ad.model.AdSlot;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.ThrottledKeyCache;
import com.vellaria.ad.view.NativeViewMulti;

import com.vellaria.ad.event.CloseEvent;
import com.vellaria.ad.event.LoadEvent;
import com.vellaria.ad.event.LoadStateEvent;
import com.vellaria.ad.event.OpenEvent;
import com.ai.photoart.fx.common.RxBus;

public final class NativeAdLoader {

    /**
     * Extended with the slot id in the constructor; used as the prefix of this loader's debug
     * logs.
     */
    private String logPrefix = StringFogHelper.decode("", "");

    private AdListener adListener;
    /**
     * Replaced on every request that loadAd actually issues.
     */
    private AdLoader adLoader = null;
    /**
     * The single held ad. It is set when loading completes and cleared on open, on release, on
     * destroy and when the unit changes.
     */
    private NativeAd nativeAd = null;
    private String slotId;
    private String unitId;
    /**
     * Timing cache per unit id. record marks the unit, and isExpired decides whether a held ad may
     * be reused. It can be swapped through setCache.
     */
    @NonNull
    private ThrottledKeyCache<String> cache;
    /**
     * Only types 0 and 2 have special handling: type 2 drives AdPreloadManager's active flag and
     * type 0 its restricted flag.
     */
    @NativeViewMulti.ModelType
    private Integer adType;
    /**
     * Resolved once in the constructor from the initial ids. onConfigUpdated does not change it,
     * so destroy removes the entry under the original key.
     */
    private String cacheKey;
    /**
     * True from the moment a request is issued until the load or fail callback; it blocks
     * non-forced loads in the meantime.
     */
    private boolean loading = false;
    /**
     * Gates postDelayed. It is false after pauseLoading and set back to true by resume, refresh,
     * opening an ad, or autoRefresh.
     */
    private boolean autoLoad = true;
    private String placement;
    /**
     * Stamped just before each request so the callbacks can report how long the load took.
     */
    private long loadStartTime = 0;

    /**
     * AdPreloadManager must be usable at construction, because it resolves the cache key here.
     */
    public NativeAdLoader(String slotId, String unitId, @NonNull ThrottledKeyCache<String> cache, @NativeViewMulti.ModelType Integer adType) {
        logPrefix += StringFogHelper.decode("", "") + slotId;

        this.slotId = slotId;
        this.cache = cache;
        this.adType = adType;
        this.unitId = unitId;
        this.cacheKey = AdPreloadManager.getInstance().resolveKey(this.slotId, this.unitId);
        createListeners();
    }

    /**
     * Shared gate for pause, resume and refresh: it returns false when AdConfig.isAdsEnabled() is
     * true or no network is available. loadAd repeats the first check but not the network check.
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

    /**
     * Rebuilt by createListeners, so a unit change gets new listener instances.
     */
    private NativeAd.OnNativeAdLoadedListener loadedListener;

    private void createListeners() {
        loadedListener = new NativeAd.OnNativeAdLoadedListener() {

            // Reports a single paid event to three AdEventLogger sinks. When response info is
            // null, a fixed string stands in for the adapter name. Any exception is swallowed so
            // the SDK callback never throws.
            private void recordPaidEvent(NativeAd nativeAd, AdValue adValue) {
                try {
                    AdEventLogger.logPaidEvent(NativeAdLoader.this.nativeAd.getResponseInfo(), StringFogHelper.decode("", ""),
                            slotId, unitId, placement, adValue);
                    AdEventLogger.logPaidRevenue(adValue, nativeAd.getResponseInfo() == null ? StringFogHelper.decode("", "") : nativeAd.getResponseInfo().getMediationAdapterClassName());
                    AdEventLogger.recordRevenue(adValue, 0.0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                // Cleared first so that a later non-forced loadAd is no longer blocked.
                loading = false;
                nativeAd = ad;

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + nativeAd + " " + slotId);

                try {
                    long duration = System.currentTimeMillis() - loadStartTime;
                    AdEventLogger.logTimedAdEvent(NativeAdLoader.this.nativeAd.getResponseInfo(), StringFogHelper.decode("", ""), slotId, unitId, duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The paid listener is bound to this particular ad instance.
                nativeAd.setOnPaidEventListener(adValue -> recordPaidEvent(ad, adValue));

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + (adType == 0) + StringFogHelper.decode("", "") + AdPreloadManager.getInstance().isPreloaded());

                // Keeps the ad for at least five minutes: an expiry of 60,000 ms gives 300,000 ms,
                // while 600,000 ms stays 600,000 ms.
                long duration = Math.max(getCacheDuration(), 5 * 60L * 1000);
                cache.recordWithDelay(unitId, duration);
                // While paused, a finished load raises the type's AdPreloadManager flag.
                // onAdImpression lowers it again, and refreshAd reads it.
                if (!autoLoad) {
                    if (adType == 2) {
                        AdPreloadManager.getInstance().setActive(true);
                    } else if (adType == 0) {
                        AdPreloadManager.getInstance().setRestricted(true);
                    }
                    DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId);
                }

                // Type 0 ads stop here unless preloading is on, so no load event is posted for
                // them.
                if (adType == 0 && !AdPreloadManager.getInstance().isPreloaded()) {
                    return;
                }

                // Re-enables autoLoad so the next postDelayed actually delivers; without
                // autoRefresh, a paused loader drops the event.
                if (autoRefresh) {
                    autoLoad = true;
                }

                postDelayed(LoadEvent.of(slotId, unitId, 2));
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + '2');
            }
        };

        adListener = new AdListener() {

            @Override
            public void onAdClicked() {
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + placement);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                postDelayed(CloseEvent.of(unitId));

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + placement);
            }

            // Failure clears loading so a retry can run, then posts a load event with code 4.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);

                loading = false;

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + " " + adError.getMessage());

                postDelayed(LoadEvent.of(slotId, unitId, 4));

                // When not preloading, the unit is also recorded in the cache. The load-state
                // event is posted immediately through postEvent, regardless of autoLoad.
                if (!AdPreloadManager.getInstance().isPreloaded()) {
                    cache.record(unitId);
                    postEvent(LoadStateEvent.of(slotId, unitId, 0, AdPreloadManager.getInstance().hasImpressions()));
                }


                try {
                    long duration = System.currentTimeMillis() - loadStartTime;
                    AdEventLogger.logTimedIndexedEvent(StringFogHelper.decode("", ""), slotId, unitId, adError.getCode(), duration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Marks the unit in the cache and lowers the type flag that onNativeAdLoaded raised
            // while paused.
            @Override
            public void onAdImpression() {
                cache.record(unitId);

                if (adType == 2) {
                    AdPreloadManager.getInstance().setActive(false);
                } else if (adType == 0) {
                    AdPreloadManager.getInstance().setRestricted(false);
                }

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + placement);
                try {
                    AdEventLogger.logAdEventWithImpression(nativeAd.getResponseInfo(), StringFogHelper.decode("", ""), slotId, unitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + placement);
            }

            @Override
            public void onAdOpened() {
                try {
                    AdEventLogger.logAdShow(nativeAd.getResponseInfo(), StringFogHelper.decode("", ""), slotId, unitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The reference is dropped without calling destroy, so isAdReady turns false and
                // the next refresh reloads.
                nativeAd = null;
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + placement);
                autoLoad = true;
                postDelayed(OpenEvent.of(unitId));
                // Forced, so the in-flight check in loadAd cannot skip this reload.
                loadAd(true);
            }
        };
    }

    private static void postToEventBus(Object event){
        RxBus.getDefault().post(event);
    }

    /**
     * Sets autoLoad to false before a forced load, so the delayed events from that load are muted
     * until autoLoad is true again.
     */
    public void pauseLoading() {
        if (!canLoad()) {
            return;
        }

        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId);
        autoLoad = false;
        loadAd(true);
    }

    /**
     * The guards run in order: Mobile Ads readiness, the AdConfig.isAdsEnabled() flag, a non-empty
     * unit id, and an in-flight request (skipped only when forced). A request is then issued if
     * forced, if the cache says the unit expired, or if no ad is held. For example, with force
     * false, an ad held and an unexpired cache, only the cached-ad event with code 1 is posted.
     */
    protected void loadAd(boolean force) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + force + StringFogHelper.decode("", "") + loading + ' ' + slotId + ' ' + unitId);
        try {
            if (!AdConfig.isMobileAdsReady()) {
                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + ' ' + unitId);
                return;
            }

            if (AdConfig.isAdsEnabled()) {
                return;
            }

            if (TextUtils.isEmpty(unitId)) {
                return;
            }

            if (!force && loading) {
                return;
            }

            if (force || cache.isExpired(unitId) || nativeAd == null) {
                loadStartTime = System.currentTimeMillis();
                // The context comes from AdPreloadManager, and video in the ad starts muted.
                adLoader = new AdLoader.Builder(AdPreloadManager.getInstance().getContext(), unitId)
                        .forNativeAd(loadedListener)
                        .withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder()
                                .setVideoOptions(new VideoOptions.Builder()
                                        .setStartMuted(true)
                                        .build())
                                .build())
                        .build();

                DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", ""));
                AdRequest.Builder builder = new AdRequest.Builder();

                adLoader.loadAd(builder.build());
                // Set only after the request call returns. If the builder or request throws,
                // loading is reset in the catch below so later loads are not blocked.
                loading = true;
                AdEventLogger.logEvent(StringFogHelper.decode("", ""), slotId, unitId);
            } else {
                // A still valid ad is cached, only notify listeners
                postDelayed(new LoadEvent(slotId, unitId,1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Mirrors pauseLoading: it turns events back on before forcing a load.
     */
    public void resumeLoading() {
        if (!canLoad()) {
            return;
        }

        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId);
        autoLoad = true;
        loadAd(true);
    }

    /**
     * Records held in the previous cache are not carried over.
     */
    public void setCache(ThrottledKeyCache<String> cache) {
        this.cache = cache;
    }

    /**
     * The placement is passed to the click, impression, show and paid logging.
     */
    public void setPlacement(String placement) {
        this.placement = placement;

    }

    /**
     * Read only when an ad finishes loading.
     */
    private boolean autoRefresh;

    public void setAutoRefresh(boolean autoRefresh) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId + StringFogHelper.decode("", "") + autoRefresh);
        this.autoRefresh = autoRefresh;
    }

    public boolean isCached() {
        return cache.isExpired(unitId);
    }

    /**
     * A null slot or source is ignored. On a unit change it destroys the held ad, resets loading
     * and rebuilds the listeners, but it starts no new load.
     */
    public void onConfigUpdated(AdSlot adSlot) {
        if (adSlot == null || adSlot.source == null) {
            return;
        }
        if (!ObjectsCompat.equals(unitId, adSlot.source.value) ) {
            unitId = adSlot.source.value;
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            loading = false;
            createListeners();
        }
    }

    /**
     * Acts only on the exact instance currently held: it removes the unit from the cache, then
     * destroys the ad. Any other object is ignored.
     */
    public void releaseAd(Object ad) {
        try {
            if (ad instanceof NativeAd) {
                if (ad == nativeAd) {

                    cache.remove(unitId);
                    NativeAd toZombie = (NativeAd) ad;
                    toZombie.destroy();
                    nativeAd = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each cleanup step has its own try, so a failure destroying the ad still lets the preload
     * cache entry be removed.
     */
    public void destroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (cacheKey != null) {
                AdPreloadManager.getInstance().removeCached(cacheKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        refreshAd(true, true);
    }

    /**
     * Always sets the autoLoad field to true. With checkCache false, it does nothing more.
     */
    public void refreshAd(boolean autoLoad, boolean checkCache) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + slotId);
        this.autoLoad = true;
        if (!canLoad()) {
            return;
        }

        if(checkCache){
            boolean cachedEnabled = false;
            if (adType == 2) {
                cachedEnabled = AdPreloadManager.getInstance().isActive();
            } else if (adType == 0){
                cachedEnabled = AdPreloadManager.getInstance().isRestricted();
            }

            // A raised type flag records the unit, and the check below then accepts the held ad
            // even if the cache says expired. For example, with adType 2, isActive true and an ad
            // held, the cached-ad event is posted.
            if (cachedEnabled) {
                cache.record(unitId);
            }

            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), logPrefix + StringFogHelper.decode("", "") + cachedEnabled + StringFogHelper.decode("", "") + (nativeAd != null));

            // An empty unit id falls through to loadAd, which returns at its own empty check.
            if (TextUtils.isEmpty(unitId) || nativeAd == null || (!cachedEnabled && cache.isExpired(unitId))) {
                loadAd(false);
            } else {
                postDelayed(new LoadEvent(slotId, unitId,1));
            }
        }
    }

    /**
     * Returns null when no ad is held.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public final long getCacheDuration() {
        return cache.getExpireMillis();
    }

    public ThrottledKeyCache<String> getCache() {
        return cache;
    }

    /**
     * Ready only when an ad is held and the cache does not report its unit as expired.
     */
    public boolean isAdReady() {
        return nativeAd != null && !cache.isExpired(unitId);
    }

    /**
     * Bound to the main looper, so delayed events are delivered on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * autoLoad is checked when the event is posted, not when it is delivered 100 ms later.
     */
    public void postDelayed(Object event) {
        if(autoLoad) {
            handler.postDelayed(() -> {
                postToEventBus(event);
            }, 100L);
        }
    }

    /**
     * Posts immediately on the caller's thread and ignores autoLoad.
     */
    public void postEvent(Object event){
        RxBus.getDefault().post(event);
    }
}
