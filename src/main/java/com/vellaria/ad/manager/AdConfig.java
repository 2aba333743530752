/*
 * Holds process-wide ad settings in static fields and starts the ads SDK. A caller first calls
 * init with a Context, which keeps the application context and returns a Builder. Builder setters
 * write straight into the static fields of the outer class, and Builder.start then runs
 * initialize. initialize either calls MobileAds.initialize at once or, when launch-time consent
 * gating applies and no consent is stored, subscribes to ConsentEvent on the RxBus and initializes
 * when the first event arrives. Other classes read the settings back through the static getters
 * and the package-private fields.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.vellaria.ad.model.AdPayload;
import com.vellaria.ad.model.AdSlot;
import com.vellaria.ad.util.ExpiringKeys;
import com.vellaria.ad.util.ThrottledKeyCache;

import com.ai.photoart.fx.common.RxBus;
import io.reactivex.disposables.Disposable;
import com.vellaria.ad.event.ConsentEvent;
import com.vellaria.ad.event.StateEvent;
import com.ai.photoart.fx.common.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class AdConfig {

    /**
     * Global Application Context
     */
    public static Context appContext;

    public static Builder configBuilder;

    /**
     * Default cache shared by the timeout caches below.
     */
    private static final ExpiringKeys<String> timedCache = new ExpiringKeys<>(60L, TimeUnit.SECONDS);

    static String configKeyA = null;

    static String configKeyB = null;

    static String primaryId = null;
    static String primarySecret = null;

    static String secondaryId = null;
    static String secondarySecret = null;
    static String appOpenAdUnitId = null;
    static String appOpenAdUnitCode = null;
    static String bannerId = null;
    static String bannerSecret = null;
    static String nativeId = null;
    static String nativeSecret = null;
    static String rewardId = null;
    static String rewardSecret = null;
    static String rewardedAdUnitId = null;
    static String rewardedAdUnitCode = null;
    static String bannerUnitId = null;
    static String bannerSlotName = null;

    static String credentialA = null;
    static String credentialB = null;

    static String fallbackCredentialA = null;
    static String fallbackCredentialB = null;

    static String interstitialKeyA = null;
    static String interstitialKeyB = null;

    /**
     * Dynamic configuration mapping slot IDs to actual Ad Unit IDs.
     */
    static Map<String, String> configMap = null;

    static String interstitialId = null;
    static String interstitialSecret = null;

    static String splashId = null;
    static String splashSecret = null;

    static ExpiringKeys<String> loadTimeoutCache = timedCache;

    static ExpiringKeys<String> splashTimeoutCache = timedCache;

    static ExpiringKeys<String> consentCache = timedCache;

    /**
     * Built with 10 and 60 seconds in the same order that setRetryPolicy passes its retry delay
     * and retry limit. That Builder setter replaces the whole object.
     */
    public static ThrottledKeyCache<String> retryPolicy = new ThrottledKeyCache<>(10L, 60L, TimeUnit.SECONDS);

    /**
     * False until setAdsEnabled or Builder.setAdsEnabled runs. isAdsEnabled reads it back.
     */
    static boolean adsEnabled = false;

    /**
     * Google MobileAds loaded flag.
     */
    static boolean mobileAdsReady = false;

    /**
     * When true, initialize may hold MobileAds back until consent arrives. Builder.setEnabled is
     * an alias that writes this field.
     */
    static boolean initOnLaunch = false;

    /**
     * Set through Builder.setConsentRequired and read by isConsentCheckNeeded. Default false.
     */
    static boolean consentRequired = false;

    /**
     * Holds the ConsentEvent subscription made in initialize, so onConsentReady can dispose it
     * after the first event.
     */
    private static Disposable initSubscription;

    static boolean autoLoad = true;

    /**
     * Created by the first addKeyword call. It stays null if no keyword is ever added.
     */
    static List<String> keywords = null;

    /**
     * Created by the first addTestDevice call. Repeated entries are skipped.
     */
    static List<String> testDevices = null;

    /*
    SDK init function
     */
    static void start() {
        // init must have run first, so that appContext holds the application context that
        // initialize passes to consent checks and MobileAds.
        initialize();
    }

    /**
     * Provides the full application context.
     * @return A context that lives for the entire lifecycle of the application.
     */
    public static Context getContext() {
        return appContext;
    }

    public static String getConfigValue(String slotId) {
        // Null means neither applyPayload nor putConfigValue has run yet, so every slot lookup
        // answers null.
        if (null == configMap) {
            return null;
        }
        return configMap.get(slotId);
    }

    public static String getBannerId() {
        return bannerId;
    }

    public static String getInterstitialId() {
        return interstitialId;
    }

    private static void initialize() {
        try {
            // Gating applies only when initOnLaunch is set and isConsentCheckNeeded returns true.
            // With stored consent MobileAds starts at once; otherwise startup waits for a
            // ConsentEvent.
            if (initOnLaunch && isConsentCheckNeeded()) {
                if (ConsentHelper.getInstance().hasStoredConsent(appContext)) {
                    initMobileAds();
                } else {
                    // Wait for the consent flow before initializing MobileAds.
                    initSubscription = RxBus.getInstance().observe(ConsentEvent.class)
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(AdConfig::onConsentReady);
                }
            } else {
                // Without gating, MobileAds starts immediately.
                initMobileAds();
            }

            // The remote config fetch and the delayed launch call run on every path, whether or
            // not MobileAds has started yet.
            RemoteConfigManager.getInstance().fetchConfig();
            // new Handler() binds to the calling thread's Looper, so start must be called on a
            // thread that has one, such as the main thread. showLaunchAd then runs on that thread
            // 2000 ms later. On a thread without a Looper the constructor throws, the catch below
            // takes it, and nothing is scheduled.
            new Handler().postDelayed(AdConfig::showLaunchAd, 2000L);
        } catch (Exception e) {
            // Any Exception in this sequence is printed and swallowed, so start does not pass it
            // on to its caller.
            e.printStackTrace();
        }
    }

    private static void initMobileAds() {
        // Returns early only after the completion callback has set mobileAdsReady. A second call
        // made before that callback arrives reaches MobileAds.initialize again.
        if (mobileAdsReady) {
            return;
        }
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        // The listener sets mobileAdsReady before it publishes the StateEvent, so isMobileAdsReady
        // is already true when subscribers receive the event.
        MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                StringFogHelper.decode("", "");
                StringFogHelper.decode("", "");
                mobileAdsReady = true;
                RxBus.getInstance().publish(StateEvent.of(StringFogHelper.decode("", "")));
            }
        });
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static boolean isConsentCheckNeeded() {
        // Returns true whenever consentRequired is false. Only when it is true does the country
        // match in ConsentHelper.isTestDevice decide.
        if (!consentRequired) {
            return true;
        }
        return ConsentHelper.getInstance().isTestDevice(appContext);
    }

    public static boolean isMobileAdsReady() {
        return mobileAdsReady;
    }

    public static boolean isInitOnLaunch() {
        return initOnLaunch;
    }

    private static void onConsentReady(ConsentEvent consentEvent) throws Exception {
        // Runs for the first ConsentEvent from the subscription made in initialize. Disposing the
        // subscription afterwards stops later ConsentEvents from reaching here.
        initMobileAds();
        if (null != initSubscription && !initSubscription.isDisposed()) {
            initSubscription.dispose();
        }
    }

    private static void showLaunchAd() {
        // Runs 2000 ms after initialize. The null check covers the case where init never set
        // appContext.
        if (null != appContext) {
            AdEventLogger.recordFirstLaunch(appContext);
        }
    }

    public static void setAdsEnabled(boolean adsEnabled) {
        AdConfig.adsEnabled = adsEnabled;
    }

    public static void setLoadTimeout(long timeout, TimeUnit timeUnit) {
        // The null branch builds a cache from these arguments, and the next line then sets the
        // same expiry again. Otherwise the existing object is changed in place, so with the shared
        // default the splash and consent expiry change too.
        if (null == loadTimeoutCache) {
            loadTimeoutCache = new ExpiringKeys<>(timeout, timeUnit);
        }
        // Example: setLoadTimeout(30, TimeUnit.SECONDS) sets the expiry to 30000 ms.
        loadTimeoutCache.setExpireMillis(timeUnit.toMillis(timeout));
    }

    public static void setSplashTimeout(long timeout, TimeUnit timeUnit) {
        // Works like setLoadTimeout. While the caches still share the default object, this also
        // changes the load and consent expiry.
        if (null == splashTimeoutCache) {
            splashTimeoutCache = new ExpiringKeys<>(timeout, timeUnit);
        }
        splashTimeoutCache.setExpireMillis(timeUnit.toMillis(timeout));
    }

    public static Builder init(Context context) {
        // Stores getApplicationContext rather than the context passed in, and replaces any earlier
        // Builder. The Builder holds no state of its own.
        appContext = context.getApplicationContext();
        configBuilder = new Builder();
        return configBuilder;
    }

    /**
     * Each setter writes directly into AdConfig's static fields and returns this for chaining.
     * Calls take effect at once, and for most setters the last call for a field wins.
     */
    public static class Builder {

        Builder() {
        }

        @Deprecated
        public Builder applyPayload(final AdPayload adPayload) {
            // A null payload changes nothing.
            if (null == adPayload) {
                return this;
            }
            if (null != adPayload.info) {
                // Empty ids are ignored, so the values already stored stay in place.
                if (!TextUtils.isEmpty(adPayload.info.primaryId)) {
                    AdConfig.primaryId = adPayload.info.primaryId;
                }
                if (!TextUtils.isEmpty(adPayload.info.secondaryId)) {
                    AdConfig.secondaryId = adPayload.info.secondaryId;
                }
            }
            // A non-null slot list replaces the whole map. Entries from putConfigValue or from an
            // earlier payload are cleared first, even if every slot is then skipped.
            if (null != adPayload.slots) {
                if (null == AdConfig.configMap) {
                    AdConfig.configMap = new HashMap<>();
                } else {
                    AdConfig.configMap.clear();
                }
                for (AdSlot slot : adPayload.slots) {
                    // Slots with an empty adUnitId or an empty source value are skipped.
                    // slot.source must be non-null, because its value is read here.
                    if (TextUtils.isEmpty(slot.adUnitId) || TextUtils.isEmpty(slot.source.value)) {
                        continue;
                    }
                    // Maps adUnitId to the source value, and points the NativeAdManager obtained
                    // for that pair at the same value.
                    AdConfig.configMap.put(slot.adUnitId, slot.source.value);
                    NativeAdManager.getInstance(slot.adUnitId, slot.source.value)
                            .setAdUnitId(slot.source.value);
                }
            }
            return this;
        }

        public Builder addKeyword(String keyword) {
            if (null == keywords) {
                keywords = new ArrayList<>();
            }
            // contains uses equals, so exact duplicates are dropped and insertion order is kept.
            if (!keywords.contains(keyword)) {
                keywords.add(keyword);
            }
            return this;
        }

        /**
         * Fills the primary credentials first, then the fallback pair while it is incomplete.
         */
        @Deprecated
        public Builder addCredentials(String configKeyA, String configKeyB) {
            // Example: the first call fills credentialA/B, the second fills the fallback pair, and
            // a third changes nothing. A pair counts as incomplete while either half is null, so
            // passing a null half leaves that pair open for the next call.
            if (null == AdConfig.credentialA || null == AdConfig.credentialB) {
                AdConfig.credentialA = configKeyA;
                AdConfig.credentialB = configKeyB;
            } else if (null == AdConfig.fallbackCredentialA || null == AdConfig.fallbackCredentialB) {
                AdConfig.fallbackCredentialA = configKeyA;
                AdConfig.fallbackCredentialB = configKeyB;
            }
            return this;
        }

        public Builder addTestDevice(String keyword) {
            if (null == testDevices) {
                testDevices = new ArrayList<>();
            }
            if (!testDevices.contains(keyword)) {
                testDevices.add(keyword);
            }
            return this;
        }

        /**
         * The arguments come as value then slotId, the reverse of the map's key/value order. A
         * later applyPayload that carries slots clears these entries.
         */
        public Builder putConfigValue(String value, String slotId) {
            if (null == AdConfig.configMap) {
                AdConfig.configMap = new HashMap<>();
            }
            AdConfig.configMap.put(slotId, value);
            return this;
        }

        public Builder setConfigKeys(String configKey1, String configKey2) {
            AdConfig.configKeyA = configKey1;
            AdConfig.configKeyB = configKey2;
            return this;
        }

        public Builder setCredentials(String configKey1, String configKey2) {
            AdConfig.credentialA = configKey1;
            AdConfig.credentialB = configKey2;
            return this;
        }

        public Builder setConsentRequired(boolean required) {
            AdConfig.consentRequired = required;
            return this;
        }

        public Builder setInterstitialKeys(String configKey1, String configKey2) {
            AdConfig.interstitialKeyA = configKey1;
            AdConfig.interstitialKeyB = configKey2;
            return this;
        }

        public Builder setConsentCacheTimeout(long millis, TimeUnit unit) {
            // Gives consentCache its own instance, detached from the shared default. Later
            // setLoadTimeout or setSplashTimeout calls no longer change it.
            AdConfig.consentCache = new ExpiringKeys<>(millis, unit);
            return this;
        }

        public Builder setSecondary(String id, String secret) {
            AdConfig.secondaryId = id;
            AdConfig.secondarySecret = secret;
            return this;
        }

        public Builder setSplash(String id, String secret) {
            AdConfig.splashId = id;
            AdConfig.splashSecret = secret;
            return this;
        }

        public Builder setBanner(String id, String secret) {
            AdConfig.bannerId = id;
            AdConfig.bannerSecret = secret;
            return this;
        }

        public Builder setReward(String id, String secret) {
            AdConfig.rewardId = id;
            AdConfig.rewardSecret = secret;
            return this;
        }

        public Builder setRewarded(String id, String code) {
            AdConfig.rewardedAdUnitId = id;
            AdConfig.rewardedAdUnitCode = code;
            return this;
        }

        public Builder setBannerUnit(String id, String slotName) {
            AdConfig.bannerUnitId = id;
            AdConfig.bannerSlotName = slotName;
            return this;
        }

        /**
         * Returns nothing, so it ends the chain. All settings must be in place before this call,
         * since initialize reads them immediately.
         */
        public void start() {
            AdConfig.start();
        }

        public Builder setSplashTimeout(long millis, TimeUnit unit) {
            // Unlike AdConfig.setSplashTimeout, this builds a new cache instead of changing the
            // expiry of the shared one.
            AdConfig.splashTimeoutCache = new ExpiringKeys<>(millis, unit);
            return this;
        }

        public Builder setAdsEnabled(boolean adsEnable) {
            AdConfig.adsEnabled = adsEnable;
            return this;
        }

        public Builder setAutoLoad(boolean autoLoad) {
            AdConfig.autoLoad = autoLoad;
            return this;
        }

        public Builder setPrimary(String id, String secret) {
            AdConfig.primaryId = id;
            AdConfig.primarySecret = secret;
            return this;
        }

        public Builder setInterstitial(String id, String secret) {
            AdConfig.interstitialId = id;
            AdConfig.interstitialSecret = secret;
            return this;
        }

        public Builder setAppOpen(String id, String secret) {
            AdConfig.appOpenAdUnitId = id;
            AdConfig.appOpenAdUnitCode = secret;
            return this;
        }

        public Builder setRetryPolicy(long retryDelayTimeout, long retryLimitTimeout, TimeUnit unit) {
            retryPolicy = new ThrottledKeyCache<>(retryDelayTimeout, retryLimitTimeout, unit);
            return this;
        }

        public Builder setLoadTimeout(long millis, TimeUnit unit) {
            // Unlike AdConfig.setLoadTimeout, this builds a new cache, so the splash and consent
            // caches keep their own expiry.
            AdConfig.loadTimeoutCache = new ExpiringKeys<>(millis, unit);
            return this;
        }

        public Builder setInitOnLaunch(boolean enable) {
            AdConfig.initOnLaunch = enable;
            return this;
        }

        public Builder setFallbackCredentials(String configKeyA, String configKeyB) {
            AdConfig.fallbackCredentialA = configKeyA;
            AdConfig.fallbackCredentialB = configKeyB;
            return this;
        }

        public Builder setNative(String id, String secret) {
            AdConfig.nativeId = id;
            AdConfig.nativeSecret = secret;
            return this;
        }

        public Builder debugMode(boolean debug) {
            // Forwards to AdEventLogger.setEnabled and stores nothing in AdConfig.
            AdEventLogger.setEnabled(debug);
            return this;
        }

        public Builder setKey(String key) {
            // Changes only the first key and keeps the current configKeyB.
            return setConfigKeys(key, AdConfig.configKeyB);
        }

        public Builder setEnabled(boolean enabled) {
            // An alias for setInitOnLaunch, not for setAdsEnabled.
            return setInitOnLaunch(enabled);
        }
    }
}
