/*
 * Keeps one registry of NativeAdLoader objects keyed by resolveKey and controls when the loaders
 * for the interstitial and splash slots are created and paused. The constructor makes two bus
 * subscriptions, and each one disposes itself on the first event it receives. A StateEvent replays
 * a refresh that was asked for before the ads SDK was ready. A LoadStateEvent with state 0 marks
 * the manager ready and calls preloadNow. refresh and scheduleRefresh pause the splash loader and
 * post preloadNow after delayMillis; preloadNow does its work at most once because of the
 * preloading flag.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringFogHelper;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.ThrottledKeyCache;
import com.vellaria.ad.view.NativeViewMulti;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import com.ai.photoart.fx.common.RxBus;

import com.vellaria.ad.event.LoadStateEvent;
import com.vellaria.ad.event.StateEvent;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public final class AdPreloadManager {

    private static AdPreloadManager instance;

    private String placeholderKey = StringFogHelper.decode("", "");
    /**
     * Set only by preloadNow after its checks pass and never cleared in this class, so later
     * preloadNow calls return early and onLoadEvent skips its preload branch.
     */
    private boolean preloading = false;
    private boolean ready = false;
    /**
     * Maps an id to 1 when last marked shown and 0 otherwise; hasImpressions sums the values, so a
     * repeated id counts once.
     */
    private HashMap<Integer, Integer> impressionCounts = new HashMap<>();

    @NativeViewMulti.ModelType
    private Integer defaultStyle = 2;

    private ThrottledKeyCache<String> frequencyRule;

    private Disposable eventSubscription;
    private Disposable preloadSubscription;
    private Activity currentActivity;
    /**
     * Set by refresh when the SDK is not ready yet; the first StateEvent clears it and calls
     * scheduleRefresh.
     */
    private boolean pendingPreload = false;

    private AdPreloadManager() {
        subscribeEvents();
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from building two instances.
     */
    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }

        return instance;
    }

    /**
     * A subscription is created only when it is absent or already disposed, so repeated calls do
     * not add duplicate listeners.
     */
    private void subscribeEvents() {
        if (preloadSubscription == null || preloadSubscription.isDisposed()) {
            preloadSubscription = RxBus.getDefault().toObservable(StateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(d -> onStateEvent(d));
        }
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            // distinctUntilChanged drops a LoadStateEvent that equals the previous one.
            eventSubscription = RxBus.getDefault().toObservable(LoadStateEvent.class)
                    .compose(RxSchedulers.applySchedulers())
                    .distinctUntilChanged()
                    .subscribe(d -> onLoadEvent(d));
        }
    }

    private void onStateEvent(StateEvent event) throws Exception {
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        // Disposing here makes this a one-shot listener, so later StateEvents are never handled.
        if (preloadSubscription != null && !preloadSubscription.isDisposed()) {
            preloadSubscription.dispose();
        }

        if (pendingPreload) {
            pendingPreload = false;
            scheduleRefresh();
        }
    }

    private void onLoadEvent(LoadStateEvent event) throws Exception {
        // The subscription is disposed before the state is checked. An event with a state other
        // than 0 therefore still ends it, and only the first delivered event can mark the manager
        // ready.
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }

        StringFogHelper.decode("", "");
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(event.state).append(StringFogHelper.decode("", "")).append(event.autoRefresh);

        if (event.state == 0) {
            ready = true;
            defaultStyle = 0;
            if (!preloading) {
                preloadNow();
                // Looks up the interstitial loader that preloadNow may have just created and
                // passes it the event's autoRefresh flag. If preloadNow returned early there may
                // be no loader, and nothing is set.
                String key = resolveKey(AdConfig.interstitialSecret, AdConfig.interstitialId);
                NativeAdLoader adLoader = adCache.get(key);
                if (adLoader != null) {
                    adLoader.setAutoRefresh(event.autoRefresh);
                }
            }
        }
    }

    public synchronized void setImpression(int id, boolean show) {
        if (show) {
            impressionCounts.put(id, 1);
        } else {
            impressionCounts.put(id, 0);
        }
    }

    /**
     * Uses the category as the key when it is non-empty; otherwise uses the decimal string of
     * ObjectsCompat.hash(id). Two ids with equal hashes would therefore share one cache entry.
     */
    public String resolveKey(String category, String id) {
        String adKey = TextUtils.isEmpty(category) ? String.valueOf(ObjectsCompat.hash(id)) : category;
        return adKey;
    }

    /**
     * Keys come from resolveKey, so getCachedAd and removeCached match an entry only when they are
     * given that resolved key.
     */
    private Map<String, NativeAdLoader> adCache = new HashMap<>();

    public NativeAdLoader getCachedAd(String category) {
        return adCache.get(category);
    }

    public NativeAdLoader getOrCreate(String category, String id, ThrottledKeyCache<String> cache) {
        return obtain(category, id, cache, styleFor(id));
    }

    /**
     * Creates the loader under the NativeAdLoader class lock with a double check. For a loader
     * that already exists, style is ignored; a non-null cache is merged into its current cache
     * with copyFrom, or becomes its cache if it has none, and a null cache changes nothing.
     */
    public NativeAdLoader obtain(String category, String id, ThrottledKeyCache<String> cache, @NativeViewMulti.ModelType Integer style) {
        String key = resolveKey(category, id);
        if (adCache.get(key) == null) {
            synchronized (NativeAdLoader.class) {
                if (adCache.get(key) == null) {
                    // A new loader without a supplied cache gets its own clone of
                    // AdConfig.retryPolicy.
                    cache = cache == null ? AdConfig.retryPolicy.clone() : cache;
                    NativeAdLoader newAdLoader = new NativeAdLoader(category, id, cache, style);
                    adCache.put(key, newAdLoader);
                    StringFogHelper.decode("", "");
                    new StringBuilder().append(placeholderKey).append(StringFogHelper.decode("", ""));
                    return newAdLoader;
                }
            }
        }

        NativeAdLoader result = adCache.get(key);

        if (result.getCache() != null && cache != null) {
            result.setCache(result.getCache().copyFrom(cache));
        } else if (result.getCache() == null) {
            result.setCache(cache);
        }

        return result;
    }

    public NativeAdLoader getOrCreateDefault(String category, String id, String berver) {
        // Always passes style 0 and a null cache, so a new loader gets a clone of the default
        // retry policy.
        return obtain(category, id, null, 0);
    }

    public Context getContext() {
        return currentActivity == null ? AdConfig.appContext : currentActivity;
    }

    public Integer getDefaultStyle() {
        return defaultStyle;
    }

    @NativeViewMulti.ModelType
    public Integer styleFor(String category) {
        // A case-insensitive match with AdConfig.interstitialId gives style 0 and any other value
        // gives 2. A null argument throws NullPointerException.
        return category.equalsIgnoreCase(AdConfig.interstitialId) ? 0 : 2;
    }

    /**
     * Example: {1:1, 2:0} sums to 1 and returns true; an empty map returns false.
     */
    public synchronized boolean hasImpressions() {
        int count = 0;
        for (Integer impression : impressionCounts.values()) {
            count += impression;
        }
        StringFogHelper.decode("", "");
        new StringBuilder().append(placeholderKey)
                .append(StringFogHelper.decode("", ""))
                .append(count);
        return count > 0;
    }

    public boolean isPreloaded() {
        return ready;
    }

    public void removeCached(String category) {
        adCache.remove(category);
    }

    /**
     * Works like refresh but sets no pending flag when the SDK is not ready, so a StateEvent that
     * arrives too early drops the request.
     */
    private void scheduleRefresh() {
        if (!AdConfig.isMobileAdsReady()) {
            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        String _TAG = StringFogHelper.decode("", "");
        DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", "") + AdConfig.splashSecret + StringFogHelper.decode("", "") + AdConfig.splashId);
        // The splash loader is created with style 2 and paused before the delayed preload.
        NativeAdLoader splashLoader = obtain(AdConfig.splashSecret, AdConfig.splashId, null, 2);
        splashLoader.pauseLoading();
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one the
            // constructor throws, the catch logs it, and no preload is posted.
            new Handler().postDelayed(() -> preloadNow(), delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        if (!AdConfig.isMobileAdsReady()) {
            pendingPreload = true;
            String _TAG = StringFogHelper.decode("", "");
            DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        NativeAdLoader splashLoader = obtain(AdConfig.splashSecret, AdConfig.splashId, null, 2);
        splashLoader.pauseLoading();
        String _TAG = StringFogHelper.decode("", "");
        DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", "") + AdConfig.splashSecret + StringFogHelper.decode("", "") + AdConfig.splashId);

        try {
            new Handler().postDelayed(() -> preloadNow(), delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized, so concurrent calls cannot both get past the preloading check.
     */
    public synchronized void preloadNow() {
        if (!AdConfig.isMobileAdsReady()) {
            String _TAG = StringFogHelper.decode("", "");
            DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", ""));
            return;
        }

        if (AdConfig.adsEnabled) {
            return;
        }

        if (preloading) {
            return;
        }

        // The flag is set before obtain, so any later call returns at the check above.
        preloading = true;
        NativeAdLoader interstitialLoader = obtain(AdConfig.interstitialSecret, AdConfig.interstitialId, null, 0);
        interstitialLoader.pauseLoading();
        String _TAG = StringFogHelper.decode("", "");
        DebugLog.logInfoTagged(_TAG, StringFogHelper.decode("", "") + AdConfig.interstitialSecret + StringFogHelper.decode("", "") + AdConfig.interstitialId);
    }

    public void setFrequency(long duration, long interval, TimeUnit unit) {
        frequencyRule = new ThrottledKeyCache<>(duration, interval, unit);
    }

    public void setActivity(Activity activity) {
        if (currentActivity == activity) {
            return;
        }
        currentActivity = activity;
    }

    /**
     * Delay before preloadNow runs after a refresh: 10000 ms, which is 10 s.
     */
    private long delayMillis = 10000L;

    public boolean isActive() {
        return active;
    }

    /**
     * A plain flag, written and read only through setActive and isActive.
     */
    private boolean active = false;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isRestricted() {
        return restricted;
    }

    private boolean restricted = false;

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

}
