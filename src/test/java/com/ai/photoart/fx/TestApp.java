package com.ai.photoart.fx;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.ai.photoart.fx.settings.SettingsManager;
import com.vellaria.ad.manager.AdConfig;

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
