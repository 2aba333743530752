/*
 * Application class that sets up process-wide services at startup. attachBaseContext runs first:
 * it fills AppConfig with channel, country, language and version, and wraps the base context in
 * the stored UI language. onCreate then runs only in the package's main process, where it
 * initialises Facebook, AppsFlyer and Adjust, configures ad slots, installs the AppConfig callback
 * and an RxJava error handler, and registers itself for activity lifecycle events. Any other
 * process only gets a WebView data-directory suffix. Deep links from all three attribution SDKs
 * end up in DeepLinkHandler. Lifecycle callbacks forward pause and resume to Adjust and keep track
 * of the most recently resumed BaseActivity.
 */
package com.ai.photoart.fx;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeepLinkHandler;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdjustTracker;
import com.vellaria.ad.util.DebugLog;
import com.quametix.common.http.interceptor.AuthMode;
import com.quametix.common.utils.DeviceUtils;
import com.quametix.common.utils.LogUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.AppConfig;
import com.ai.photoart.fx.common.AppConfigCallback;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Set at the start of onCreate in every process, before the main-process check, so getInstance
     * returns null until onCreate has begun.
     */
    private static App instance;

    /**
     * attachBaseContext first sets this to the raw base context, before the locale wrapping. In
     * the main process onCreate later replaces it with getApplicationContext; in other processes
     * it keeps the raw base.
     */
    public static Context context() {
        return appContext;
    }

    /**
     * Builds the cache server on the first call and returns that same object afterwards. It
     * captures appContext, so the first call must come after attachBaseContext.
     */
    public static HttpProxyCacheServer getProxyCacheServer() {
        if (proxyCacheServer == null) {
            proxyCacheServer = new HttpProxyCacheServer.Builder(appContext)
                    .build();
        }

        return proxyCacheServer;
    }

    public static App getInstance() {
        return instance;
    }

    private static Context appContext;

    private static HttpProxyCacheServer proxyCacheServer;
    public static int launchCount = 0;
    /**
     * Most recently resumed BaseActivity. It is cleared only when that same activity is a
     * MainActivity and is destroyed.
     */
    private Activity currentActivity;

    /**
     * Each slot pairs a label from ConditionalLabels with an ad unit string resource, and three
     * more pairs go in through putConfigValue. The splash wait is capped at 30 seconds and ad
     * loading at one minute. start() comes last, after every setting is in place.
     */
    private void setupAds() {
        // Runs one second later on the main process. Because that process's name equals the
        // package name, setWebViewProcessSuffix sets no suffix there.
        ThreadUtils.runDelayed(this::setWebViewProcessSuffix, 1000L);
        AdConfig.init(this)
                .setAppOpen(ConditionalLabels.getTitle(this),
                        getString(R.string.slot_app_open))
                .setPrimary(ConditionalLabels.getButtonText(this),
                        getString(R.string.slot_low_inters))
                .setSecondary(ConditionalLabels.getBadgeText(this),
                        getString(R.string.slot_high_inters))
                .setRewarded(ConditionalLabels.getHintText(this),
                        getString(R.string.slot_low_reward))
                .setBanner(ConditionalLabels.getDescription(this),
                        getString(R.string.slot_high_reward))
                .setReward(ConditionalLabels.getCaption(this),
                        getString(R.string.slot_reward_inters))
                .setNative(ConditionalLabels.getFooterText(this),
                        getString(R.string.slot_high_reward_inters))
                .setBannerUnit(ConditionalLabels.getSubtitle(this),
                        getString(R.string.slot_banner))
                .putConfigValue(ConditionalLabels.getTipText(this),
                        getString(R.string.slot_native_wall))
                .putConfigValue(ConditionalLabels.getActionLabel(this),
                        getString(R.string.slot_native_home))
                .putConfigValue(ConditionalLabels.getIconLabel(this),
                        getString(R.string.slot_native_language))
                .setSplashTimeout(30L, TimeUnit.SECONDS)
                .setLoadTimeout(1L, TimeUnit.MINUTES)
                .debugMode(AppPrefs.isPremiumUser(this))
                .addKeyword(StringFogHelper.decode("", ""))
                .addKeyword(StringFogHelper.decode("", ""))
                .addKeyword(StringFogHelper.decode("", ""))
                .setKey(StringFogHelper.decode("", ""))
                .setEnabled(true)
                .start();
    }

    /**
     * The event token is set on AdjustTracker before Adjust.onCreate, and the SDK is started only
     * after the config, with its deep-link listener and suppressed logging, is complete.
     */
    private void initAdjust() {
        AdjustTracker.getInstance()
                .setEventToken(StringFogHelper.decode("", ""));
        String adjustAppToken = StringFogHelper.decode("", "");
        String environment = StringFogHelper.decode("", "");
        AdjustConfig config = new AdjustConfig(this, adjustAppToken, environment);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                        StringFogHelper.decode("", "") + uri);
                DeepLinkHandler.getInstance().handleDeeplinkUri(uri, true);
                // Returning true lets the Adjust SDK go on to open the link itself, in addition to
                // the handler call above.
                return true;
            }
        });
        config.setLogLevel(LogLevel.SUPRESS);
        Adjust.onCreate(config);
    }

    private void initAppsFlyer() {
        // Subscribed before start so that the deep-link result of this launch reaches
        // handleDeepLink.
        AppsFlyerLib.getInstance().subscribeForDeepLink(result -> {
            handleDeepLink(result);
        });

        AppsFlyerLib.getInstance().init(
                StringFogHelper.decode("", ""),
                new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + new Gson().toJson(conversionData));
                        Object first = conversionData.get(StringFogHelper.decode("", ""));
                        // Throws NullPointerException when the key is absent, which ends the
                        // callback by throwing into the SDK.
                        Objects.requireNonNull(first);
                        if (first.toString().equals(StringFogHelper.decode("", ""))) {
                            Object second = conversionData.get(StringFogHelper.decode("", ""));
                            Objects.requireNonNull(second);
                            if (second.toString().equals(StringFogHelper.decode("", ""))
                                    && conversionData.containsKey(StringFogHelper.decode("", ""))) {
                                Object obj = conversionData.get(StringFogHelper.decode("", ""));
                                // The key can be present yet map to null, so presence alone is not
                                // enough before calling toString.
                                if (obj != null) {
                                    String appsflyer = obj.toString();
                                    DeepLinkHandler.getInstance()
                                                   .handleDeeplinkString(appsflyer, true);
                                    LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                                            StringFogHelper.decode("", "") + appsflyer);
                                }
                            }
                        }

                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + errorMessage);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> conversionData) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + new Gson().toJson(conversionData));
                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                                StringFogHelper.decode("", "") + errorMessage);
                    }
                }, this);
        // start follows init, which registered the conversion listener, so conversion callbacks go
        // to that listener.
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    private void initFacebook() {
        // Set up the Facebook SDK (its app id comes with the store build; without it the SDK stays off).
        if (!FacebookSdk.isInitialized()) return;
        AppEventsLogger.activateApp(this);

        // Get applink data when user coming from outside
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(@Nullable final AppLinkData appLinkData) {
                // A deferred result can be null, or can carry no target URI when nothing matched;
                // only a real URI is handed on.
                if (null != appLinkData && appLinkData.getTargetUri() != null) {
                    DeepLinkHandler.getInstance().handleAppLinkUri(appLinkData.getTargetUri(), true);
                }
            }
        });
    }

    /**
     * True only if the running-process list has an entry with this pid whose name equals the
     * package name. If getRunningAppProcesses returns null, the for-each throws, the exception is
     * caught and the method returns false, so startup falls back to the non-main path.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        java.util.List<ActivityManager.RunningAppProcessInfo> processInfos =
                am.getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        try {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && getPackageName().equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // WebView needs its own data directory in processes other than the main one
    private void setWebViewProcessSuffix() {
        // setDataDirectorySuffix exists from Android P and throws if a WebView was already created
        // in this process; the catch keeps either case from crashing startup.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                if (!TextUtils.equals(getPackageName(), processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate() {
        // Order matters: AppConfig.init runs before its callback is set, and the SDKs start before
        // lifecycle callbacks are registered, so the first Adjust.onResume follows
        // Adjust.onCreate.
        super.onCreate();
        instance = this;
        if (isMainProcess()) {
            appContext = getApplicationContext();
            initFacebook();
            initAppsFlyer();
            initAdjust();
            setupAds();

            AppConfig.init(this);

            AppConfig.setCallback(new AppConfigCallback() {
                @Override
                public String getConfigValue() {
                    // Resolved on each call, so AppConfig sees the current ServerConfig value
                    // rather than a copy taken at startup.
                    return ServerConfig.getValue();
                }

                @Override
                public AuthMode getAuthMode() {
                    return AuthMode.DEFAULT;
                }
            });

            // log errors that reach the global RxJava error handler
            RxJavaPlugins.setErrorHandler(App::handleRxError);

            // register activity lifecycle
            try {
                // Registered only in the main process, so Adjust pause and resume and
                // currentActivity tracking happen nowhere else.
                registerActivityLifecycleCallbacks(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other processes skip every SDK and set the WebView suffix at once, before any
            // WebView can be created.
            setWebViewProcessSuffix();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // The event is logged before Glide frees its memory caches. The catch stops a failure
            // in either step from crashing the low-memory callback.
            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
            Glide.get(this).onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // The trim level is logged as a parameter and also passed to Glide, which trims its
            // caches according to that level.
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""), level);
            Glide.get(this).onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sorts an AppsFlyer result by status. FOUND with a deep link forwards its value, with true
     * for deferred links and false otherwise. NOT_FOUND and ERROR are only logged.
     */
    private static void handleDeepLink(DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
        if (dlStatus == DeepLinkResult.Status.FOUND) {
            LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""));

            DeepLink deepLinkObj = deepLinkResult.getDeepLink();
            if (deepLinkObj != null) {
                // isDeferred returns a Boolean, so a null value falls into the non-deferred
                // branch.
                if (deepLinkObj.isDeferred() == Boolean.TRUE) {
                    String appsflyer = deepLinkObj.getDeepLinkValue();
                    DeepLinkHandler.getInstance().handleDeeplinkString(appsflyer, true);
                    LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", "") + appsflyer);
                } else {
                    String appsflyer = deepLinkObj.getDeepLinkValue();
                    DeepLinkHandler.getInstance().handleDeeplinkString(appsflyer, false);
                    LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                            StringFogHelper.decode("", "") + appsflyer);
                }
            }

        } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
            LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""));

        } else {
            // dlStatus == DeepLinkResult.Status.ERROR

            DeepLinkResult.Error deepLinkError = deepLinkResult.getError();
            LogUtils.logVerboseWithTag(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", "") + deepLinkError.toString());

        }

    }

    private static void handleRxError(Throwable e) throws Exception {
        // Only the message goes to DebugLog and the stack trace is printed; nothing is rethrown,
        // so the app keeps running.
        DebugLog.logWarning(StringFogHelper.decode("", "") + e.getMessage());
        e.printStackTrace();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Set before any other step, because the AppConfig setup below reads appContext for the
        // version name.
        appContext = base;
        // Read before LocaleList.setDefault changes the default, so it still holds the system
        // locale. AppConfig's language therefore comes from the system, not from the stored
        // choice.
        Locale defaultLocale = Locale.getDefault();
        AppConfig.setChannel(StringFogHelper.decode("", ""));
        String country = SettingsManager.CodeStore.getCode(base);
        // Country is taken in order from the stored code, then the device code, then the system
        // locale. For example, with no stored code and an empty device code, a system locale of
        // en-GB gives GB.
        if (TextUtils.isEmpty(country)) {
            country = DeviceUtils.getCountryCode(base);
        }
        AppConfig.setCountry(TextUtils.isEmpty(country) ? defaultLocale.getCountry() : country);

        AppConfig.setLanguage(defaultLocale.getLanguage());
        AppConfig.setVersionName(com.ai.photoart.fx.common.utils.DeviceUtils.getVersionName(appContext));
        //set locale
        Configuration config = base.getResources().getConfiguration();
        String resLang = SettingsManager.LanguageStore.getLanguage(base);
        Locale locale;
        if (!TextUtils.isEmpty(resLang)) {
            // A stored tag such as fr becomes Locale.forLanguageTag("fr"); with nothing stored,
            // the system locale stays in use.
            locale = Locale.forLanguageTag(resLang);
        } else {
            locale = defaultLocale;
        }
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        // super receives the wrapped context, so the application's resources resolve in the chosen
        // language.
        base = base.createConfigurationContext(config);

        super.attachBaseContext(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity,
                                  @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@androidx.annotation.NonNull Activity activity) {
        if (currentActivity == activity) {
            // Destroying any other activity, or a MainActivity that is no longer current, leaves
            // the reference in place.
            if (activity instanceof MainActivity) {
                currentActivity = null;
            }
        }
    }

    @Override
    public void onActivityPaused(@androidx.annotation.NonNull Activity activity) {
        // Adjust tracks sessions through these paired calls, which are made for every activity,
        // not only BaseActivity subclasses.
        Adjust.onPause();
    }

    @Override
    public void onActivityResumed(@androidx.annotation.NonNull Activity activity) {
        Adjust.onResume();
        // Activities that do not extend BaseActivity leave the previous value unchanged.
        if (activity instanceof BaseActivity) {
            currentActivity = (BaseActivity)activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@androidx.annotation.NonNull Activity activity,
                                            @androidx.annotation.NonNull Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@androidx.annotation.NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@androidx.annotation.NonNull Activity activity) {
    }
}
