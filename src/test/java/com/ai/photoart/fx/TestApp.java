package com.ai.photoart.fx;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.ClickUtils;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager2;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.RewardedAdManager3;
import com.vellaria.ad.manager.RewardedInterstitialManager;

import server.AiServerStandIn;

/**
 * The application Robolectric creates in tests (its "Test" + application name rule): the app itself, with the AI
 * server stand-in started before the app's start, so that the singletons the start makes point at it.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            AiServerStandIn.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The ad library's full-screen ad managers start as in a new process (none made yet): an ad an earlier test
        // showed and left open is not kept to be shown again (the ad stand-in, as the SDK, shows an ad once).
        try {
            for (Class<?> manager : new Class<?>[]{AppOpenAdManager.class, InterstitialAdManager.class,
                    InterstitialAdManager2.class, RewardedAdManager.class, RewardedAdManager2.class,
                    RewardedAdManager3.class, RewardedInterstitialManager.class}) {
                Field instance = manager.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // Robolectric's clock starts anew in each test: the last let-through click's time too, as in a new
            // process, so that a later test's taps are not taken for a double tap of an earlier test's
            Field lastClickTime = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Each test has its own application and preferences, as a new process would, but the SettingsManager
        // singleton outlives the test and keeps the first test's application: point it at this one, as its
        // constructor would in a new process, so that the user's status is read and written in this test's preferences;
        // and the ad library's static "ads removed" flag starts as a new process has it (a subscriber's store sets it).
        AdConfig.setAdsEnabled(false);
        try {
            SettingsManager settings = SettingsManager.getInstance();
            Field appContext = SettingsManager.class.getDeclaredField("appContext");
            appContext.setAccessible(true);
            appContext.set(settings, App.context());
            Method refreshLiveData = SettingsManager.class.getDeclaredMethod("refreshLiveData");
            refreshLiveData.setAccessible(true);
            refreshLiveData.invoke(settings);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
