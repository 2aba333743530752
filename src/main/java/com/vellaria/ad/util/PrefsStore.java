/*
 * Keeps the device id, UUID and advertising id in the app's private preferences file, with one
 * static field caching each read. The remote value is held in memory only. Each getter reads disk
 * only while its cache is empty, so a missing or empty entry is re-read on every call.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;

public class PrefsStore {

    private static final String AD_ID_KEY = StringFogHelper.decode("", "");
    private static final String UUID_KEY = StringFogHelper.decode("", "");
    private static final String DEVICE_ID_KEY = StringFogHelper.decode("", "");
    private static final String REMOTE_VALUE_KEY = StringFogHelper.decode("", "");

    private static String cachedDeviceId;
    private static String cachedUuid;
    private static String cachedAdId;
    private static String cachedRemoteValue;

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = getPrefs(context).getString(DEVICE_ID_KEY, null);
        }
        return cachedDeviceId;
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static String getUuid(Context context) {
        if (TextUtils.isEmpty(cachedUuid)) {
            cachedUuid = getPrefs(context).getString(UUID_KEY, null);
        }
        return cachedUuid;
    }

    public static String getAdvertisingId(Context context) {
        if (TextUtils.isEmpty(cachedAdId)) {
            cachedAdId = getPrefs(context).getString(AD_ID_KEY, null);
        }
        return cachedAdId;
    }

    public static String getRemoteValue() {
        return cachedRemoteValue;
    }

    private static SharedPreferences getPrefs(Context context) {
        // The file is named after the package and opened in MODE_PRIVATE.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Writes use apply, which persists asynchronously, and they do not update the cached field. A
     * getter that already cached a non-empty value keeps returning it for the life of the process.
     */
    public static void saveDeviceId(Context context, String deviceId) {
        getEditor(context).putString(DEVICE_ID_KEY, deviceId).apply();
    }

    public static void saveUuid(Context context, String uuid) {
        getEditor(context).putString(UUID_KEY, uuid).apply();
    }

    public static void saveAdvertisingId(Context context, String adId) {
        getEditor(context).putString(AD_ID_KEY, adId).apply();
    }

    /**
     * Not persisted; the value is lost when the process ends.
     */
    public static void setRemoteValue(String remoteValue) {
        cachedRemoteValue = remoteValue;
    }


}
