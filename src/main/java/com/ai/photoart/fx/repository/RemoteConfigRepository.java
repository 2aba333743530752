/*
 * Wraps Firebase Remote Config as a singleton that, on first creation, sets a 60-second minimum
 * fetch interval and loads defaults from an XML resource. fetchConfig fetches and activates values
 * and only logs the outcome, so getters read whatever is active at that moment. The boolean, long,
 * double and string readers return the caller's default only when a key has neither a fetched
 * value nor an XML default. The public getters build on these to give thresholds, counts, flags, a
 * country filtered by a remote list, and a pair parsed from JSON. The language getter reads local
 * settings instead.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;
import android.util.Pair;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.settings.SettingsManager;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.util.DebugLog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.ai.photoart.fx.common.AppConfig;

/**
 * @description: FirebaseRemoteConfig
 */
public class RemoteConfigRepository {
    /**
     * Keys kept as readable literals. The keys after them come from StringFogHelper.decode when
     * the class loads.
     */
    private static final String pageSizeKey = "page_size";
    private static final String customSwapCreditCostKey = "custom_swap_credit_cost";
    private static final String freeCountReminderKey = "free_count_reminder";
    private static final String limitTipCountKey = "limit_tip_count";
    private static final String premiumKey = "is_premium";
    private static final String flagKey = StringFogHelper.decode(
           "",""
    );
    private static final String maxCountKey = StringFogHelper.decode(
           "",""
    );
    private static final String lowThresholdKey = StringFogHelper.decode(
           "",""
    );
    private static final String faceThresholdKey = StringFogHelper.decode(
           "",""
    );
    private static final String legacyVersionKey = StringFogHelper.decode(
           "",""
    );
    private static final String modernVersionKey = StringFogHelper.decode(
           "","");
    private static final String retryCountKey = StringFogHelper.decode(
           "","");
    public static final String bannerKey = StringFogHelper.decode(
           "","");
    public static final String adKey = StringFogHelper.decode(
           "","");

    public static final String pairJsonKey = StringFogHelper.decode(
           "","");

    private static final String timeoutKey = StringFogHelper.decode(
           "","");
    private static final String intervalKey = StringFogHelper.decode(
           "","");
    private static final String durationKey = StringFogHelper.decode(
           "","");

    private static final String countryListKey = StringFogHelper.decode(
           "","");

    private static final String settingKey = StringFogHelper.decode(
           "","");

    /**
     * The readers below query this one instance, so they all see the same activated values.
     */
    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Takes an already configured instance. getInstance does the configuring and creates the one
     * shared object.
     */
    RemoteConfigRepository(FirebaseRemoteConfig config) {
        this.remoteConfig = config;
    }

    private static RemoteConfigRepository instance = null;

    /**
     * Settings and defaults are applied asynchronously and are not awaited. A read made right
     * after the first call can therefore still see static values and return the caller's default.
     */
    public static RemoteConfigRepository getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigRepository.class) {
                if (instance == null) {
                    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
                    FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                            .setMinimumFetchIntervalInSeconds(60)
                            .build();
                    // With a 60-second minimum, a fetch made within a minute of the last
                    // successful one is served from cached values, not from the network.
                    config.setConfigSettingsAsync(settings);
                    config.setDefaultsAsync(R.xml.remote_config_defaults);
                    instance = new RemoteConfigRepository(config);
                }
            }
        }
        return instance;
    }


    /**
     * Fetched values are activated at once, so later reads in the same session can change. A
     * failure is only printed, and completion is only logged, so callers are never told the
     * outcome.
     */
    public void fetchConfig() {
        remoteConfig.fetchAndActivate()
                .addOnFailureListener(Throwable::printStackTrace)
                .addOnCompleteListener(task -> logFetchResult(task));
    }


    private static void logFetchResult(Task<Boolean> task) {
        if (task.isSuccessful()) {
            DebugLog.logWarning(StringFogHelper.decode(
                   "",""
            ));
        } else {
            DebugLog.logWarning(StringFogHelper.decode(
                   "",
                    ""));
        }
    }

    /**
     * VALUE_SOURCE_STATIC means the key has no fetched value and no XML default, and only then is
     * defaultValue used. A key present in the XML defaults returns that value, not the argument.
     * Example: a key found nowhere, read with default 2, returns 2.
     */
    private boolean getBooleanValue(String key, boolean defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asBoolean();
    }

    private long getLongValue(String key, long defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asLong();
    }

    private double getDoubleValue(String key, double defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asDouble();
    }

    /**
     * Same source rule as the private readers. It is public so that callers can read keys such as
     * bannerKey, adKey or pairJsonKey directly.
     */
    public String getStringValue(String key, String defaultValue) {
        FirebaseRemoteConfigValue value = remoteConfig.getValue(key);
        if (value.getSource() == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return defaultValue;
        }
        return value.asString();
    }

    /**
     * Expects a JSON object holding two string fields. An empty value, invalid JSON or a missing
     * field throws JSONException, and the method then returns a pair of two empty strings.
     */
    public Pair<String, String> getPairConfig() {
        try {
            String jsonStr = getStringValue(pairJsonKey, "");
            JSONObject json = new JSONObject(jsonStr);
            String originKey = json.getString(StringFogHelper.decode(
                   "",""
            ));
            String zuheKey = json.getString(StringFogHelper.decode(
                   "",
                    ""
            ));
            return new Pair<>(originKey, zuheKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new Pair<>("", "");
    }


    /**
     * True only when the value is greater than 32. The default 0 gives false, and so does exactly
     * 32.
     */
    public boolean isModernVersion() {
        return getLongValue(modernVersionKey, 0) > 32;
    }

    /**
     * Same rule as isModernVersion, read from its own key.
     */
    public boolean isLegacyVersion() {
        return getLongValue(legacyVersionKey, 0) > 32;
    }

    public long getRetryCount() {
        return getLongValue(retryCountKey, 2);
    }

    public long getMaxCount() {
        return getLongValue(maxCountKey, 20);
    }

    /**
     * The double is narrowed to float, so a value such as 0.04 keeps only float precision.
     */
    public float getLowThreshold() {
        return (float) getDoubleValue(lowThresholdKey, 0.04);
    }

    public float getFaceThreshold() {
        return (float) getDoubleValue(faceThresholdKey, 0.32);
    }

    public int getTimeout() {
        return (int) getLongValue(timeoutKey, 30);
    }

    /**
     * Returns "" when the key has no fetched or XML default value.
     */
    public String getStringOrEmpty(String key) {
        return getStringValue(key, "");
    }

    public String getStringForKey(String key) {
        return getStringValue(key, "");
    }

    public int getInterval() {
        return (int) getLongValue(intervalKey, 30);
    }


    /**
     * How many media one page of a picker loads.
     */
    public int getPageSize() {
        return (int) getLongValue(pageSizeKey, 60);
    }

    /**
     * Credits one custom photo swap costs.
     */
    public int getCustomSwapCreditCost() {
        return (int) getLongValue(customSwapCreditCostKey, 1);
    }

    /**
     * Below this many free uses left, the user is reminded of the limit.
     */
    public int getFreeCountReminder() {
        return (int) getLongValue(freeCountReminderKey, 3);
    }

    /**
     * From this many uses left today on, the remaining-uses tip is shown.
     */
    public int getLimitTipCount() {
        return (int) getLongValue(limitTipCountKey, 3);
    }

    public boolean isPremium() {
        return getBooleanValue(premiumKey, false);
    }

    public boolean isFlagEnabled() {
        return getBooleanValue(flagKey, false);
    }

    public int getDurationDays() {
        return (int) getLongValue(durationKey, 180);
    }

    /**
     * Takes the saved code when it is valid, otherwise the app config code, upper-cases it and
     * returns it only if the remote list contains it. Example: "us" with list ["US","GB"] gives
     * "US"; with an empty list it gives "".
     */
    public String getCountry() {
        ArrayList<String> list = getCountryList();
        if (list != null) {
            String country = AppPrefs.isCodeValid() ? AppPrefs.getCode(App.context()) : AppConfig.getCountryCode();
            String finalCountry = TextUtils.isEmpty(country) ? "" : country.toUpperCase();
            if (list.contains(finalCountry)) {
                return finalCountry;
            }
        }

        return "";
    }


    /**
     * A stored language is lower-cased, so "EN" becomes "en". When none is stored, a fixed
     * fallback string is returned.
     */
    public String getLanguage() {
        String settingLanguage = SettingsManager.LanguageStore.getLanguage(App.context());
        if (TextUtils.isEmpty(settingLanguage)) {
            return StringFogHelper.decode(
                   "",""
            );
        } else {
            return settingLanguage.toLowerCase();
        }
    }


    /**
     * The value must be a JSON array of strings. A parse error or a null result from Gson gives a
     * new empty list, so this method never returns null.
     */
    public ArrayList<String> getCountryList() {
        try {
            String jsonStr = getStringValue(countryListKey, StringFogHelper.decode(
                   "",""
            ));
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> list = gson.fromJson(jsonStr, type);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }


    /**
     * An empty value, not only a missing one, is replaced by the fallback string.
     */
    public String getSetting() {
        String value = getStringValue(settingKey, StringFogHelper.decode(
               "",""
        ));
        if (TextUtils.isEmpty(value)) {
            value = StringFogHelper.decode(
                   "","");
        }
        return value;
    }
}
