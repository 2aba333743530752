/*
 * Static holder of app-wide settings. init stores the application context, setters record the
 * code, channel, country, language and version name, and setCallback plugs in the source of the
 * client id and auth mode. Nothing is computed until it is read, so each getter returns null until
 * its matching setter, init or callback has run. getCountryCode reads the same field that
 * setCountry writes.
 */
package com.ai.photoart.fx.common;

import android.app.Application;
import android.content.Context;

import com.quametix.common.http.interceptor.AuthMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Global app settings read by the common library (request headers, token, preferences):
 * the application context, channel, country, language, version and the app's config callback.
 */
public class AppConfig {

    /**
     * Holds the application context, so keeping it in a static field does not keep an activity
     * alive.
     */
    private static Context context;
    private static AppConfigCallback callback;
    private static String code;
    private static String channel;
    private static String country;
    private static String language;
    private static String versionName;
    /**
     * Handed out as the live mutable map, so callers add headers to it directly. It is a plain
     * HashMap with no locking.
     */
    private static final Map<String, String> extraHeaders = new HashMap<>();

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setCallback(AppConfigCallback appConfigCallback) {
        callback = appConfigCallback;
    }

    public static String getCode() {
        return code;
    }

    public static void setCode(String value) {
        code = value;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static String getCountryCode() {
        return country;
    }

    public static void setCountry(String value) {
        country = value;
    }

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String value) {
        language = value;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static void setVersionName(String value) {
        versionName = value;
    }

    public static String getAppCode() {
        // The package name comes from the context, so it is null before init.
        return context == null ? null : context.getPackageName();
    }

    public static String getClientId() {
        // The client id is the callback's config value, and it is null before setCallback.
        return callback == null ? null : callback.getConfigValue();
    }

    public static AuthMode getAuthMode() {
        return callback == null ? null : callback.getAuthMode();
    }

    public static Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }
}
