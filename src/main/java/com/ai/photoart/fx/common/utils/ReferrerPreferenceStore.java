/*
 * Mirrors one string from a dedicated SharedPreferences file into SettingsManager's deep-link
 * setting, both on demand and whenever the value is written. loadValue copies the value across
 * only when it differs, ignoring case, from the stored deep link. The listener path copies every
 * change of that key and also hands non-empty values to a callback. Listening takes three calls in
 * order: startListening opens the preferences and builds the listener, registerListener attaches
 * it, and unregisterListener detaches and drops it.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.function.Consumer;

public class ReferrerPreferenceStore {

    private static ReferrerPreferenceStore instance;

    private final String stateKey      = StringFogHelper.decode("", "");
    private final String prefsName     = StringFogHelper.decode("", "");
    private final String valueKey      = StringFogHelper.decode("", "");
    private final String timestampKey  = StringFogHelper.decode("", "");
    private       SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    private SharedPreferences preferences;

    public static ReferrerPreferenceStore getInstance() {
        if (null == instance) {
            synchronized (ReferrerPreferenceStore.class) {
                if (null == instance) {
                    instance = new ReferrerPreferenceStore();
                }
            }
        }

        return instance;
    }

    /**
     * Reacts only to the value key; writes to other keys are ignored. Unlike loadValue it copies
     * the value even when null or unchanged, and any exception is caught and sent to Crashlytics
     * so it cannot escape the listener.
     */
    private void onPreferenceChanged(Activity launchActivity, Consumer<String> callback, SharedPreferences preferences, String key) {
        try {
            if (valueKey.equals(key)) {
                String value = preferences.getString(key, null);
                SettingsManager.setDeepLink(launchActivity, value);
                SettingsManager.clearFlagP(launchActivity);

                if (!TextUtils.isEmpty(value) && null != callback) {
                    callback.accept(value);
                }

                // The timestamp is kept as the raw bits of a double in a long slot and counts
                // seconds, hence the multiply by 1000; a missing entry gives 0.0.
                Double timestamp = Double.longBitsToDouble(preferences.getLong(timestampKey, 0));
                new StringBuilder()
                        .append(StringFogHelper.decode("", ""))
                        .append(value)
                        .append(StringFogHelper.decode("", ""))
                        .append(timestamp)
                        .append(StringFogHelper.decode("", ""))
                        .append(DateUtils.formatDate((long) (timestamp * 1000)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String loadValue(Context context) {
        // Opens the preferences lazily, so this can run before startListening; a null value leaves
        // the setting alone.
        if (null == preferences) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        String value = preferences.getString(valueKey, null);
        String oldValue = SettingsManager.getDeepLink(context);
        if (null != value && !value.equalsIgnoreCase(oldValue)) {
            SettingsManager.setDeepLink(context, value);
            SettingsManager.clearFlagP(context);
        }

        new StringBuilder()
                .append(StringFogHelper.decode("", ""))
                .append(value);
        return value;
    }

    public void startListening(Activity launchActivity, Consumer<String> callback) {
        preferences = launchActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        preferenceListener = (sp, key) -> onPreferenceChanged(launchActivity, callback, sp, key);
    }

    /**
     * Needs startListening to have run first, since both fields used here are set there.
     */
    public void registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
    }

    public void unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        preferenceListener = null;
    }
}
