/*
 * Reads Firebase Remote Config and pushes the results into static state held by AdEventLogger and
 * AdConfig. The constructor sets a one-hour minimum fetch interval, and fetchConfig starts a
 * fetch-and-activate. When that succeeds, onFetchComplete loads the JSON config group into three
 * lists sorted by value threshold, then five float thresholds, then a consent cache timeout. Each
 * of these parts catches its own parse failures, so one bad value does not stop the others from
 * applying.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.model.AdrConfigGroup;
import com.vellaria.ad.util.DebugLog;
import com.vellaria.ad.util.ExpiringKeys;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class RemoteConfigManager {
    private static final String valuesKey = StringFogHelper.decode("", "");
    private static final String groupKey = StringFogHelper.decode("", "");
    private static final String timeoutKey = StringFogHelper.decode("", "");

    private static RemoteConfigManager instance;

    private FirebaseRemoteConfig remoteConfig;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so more than one instance can exist, and each one sets the shared
     * Firebase settings again. With a 3600-second minimum interval, a fetch made within an hour of
     * the last one is served from the cached values.
     */
    public RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build());
    }

    public void fetchConfig() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(this::onFetchComplete);
    }

    /**
     * If the task fails, no static state is touched, and AdEventLogger and AdConfig keep whatever
     * values they held before.
     */
    private void onFetchComplete(Task<Boolean> task) {
        DebugLog.logInfoTagged(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
        if (task.isSuccessful()) {
            loadAdConfigGroup();
            try {
                String value = remoteConfig.getString(valuesKey);
                if (!TextUtils.isEmpty(value) && value.contains(StringFogHelper.decode("", ""))) {
                    String[] values = value.split(StringFogHelper.decode("", ""));
                    // A value with fewer than five parts is ignored, and parts after the fifth are
                    // unused. If parsing fails at index 2, indices 0 and 1 have already been
                    // overwritten; the catch then stops the loop, so the rest keep their old
                    // values.
                    if (values.length >= 5) {
                        for (int i = 0; i < 5; i++) {
                            AdEventLogger.thresholds[i] = Float.parseFloat(values[i]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing key reads as 0 here, so the existing consent cache is replaced only when a
            // positive number of seconds is configured.
            long consentTimeoutSecs = remoteConfig.getLong(timeoutKey);
            if (consentTimeoutSecs > 0L) {
                AdConfig.consentCache = new ExpiringKeys<>(consentTimeoutSecs, TimeUnit.SECONDS);
            }
        }
    }

    private void loadAdConfigGroup() {
        try {
            String value = remoteConfig.getString(groupKey);
            if (!TextUtils.isEmpty(value)) {
                Gson gson = new Gson();
                AdrConfigGroup adrConfigGroup = gson.fromJson(value, AdrConfigGroup.class);
                if (adrConfigGroup == null) {
                    DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                } else {
                    // Sort lists
                    ArrayList<AdrConfigBean> thresholdConfigs = adrConfigGroup.getAc30_AdrConfigs();
                    ArrayList<AdrConfigBean> shortTermConfigs = adrConfigGroup.getAc25_24hAdrConfigs();
                    ArrayList<AdrConfigBean> longTermConfigs = adrConfigGroup.getAc25_48hAdrConfigs();
                    // The three lists are replaced with new empty lists before copying. So a group
                    // that lacks one of its lists leaves that AdEventLogger list empty, not
                    // holding its previous contents.
                    AdEventLogger.thresholdConfigs = new ArrayList<>();
                    AdEventLogger.shortTermConfigs = new ArrayList<>();
                    AdEventLogger.longTermConfigs = new ArrayList<>();

                    sortInto(thresholdConfigs, AdEventLogger.thresholdConfigs);
                    sortInto(shortTermConfigs, AdEventLogger.shortTermConfigs);
                    sortInto(longTermConfigs, AdEventLogger.longTermConfigs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders ascending by the sign of the difference rather than casting it to int. For thresholds
     * 0.5 and 0.2, the delta is 0.3, which gives 1; a cast would truncate it to 0 and treat them
     * as equal.
     */
    private static int compareByThreshold(AdrConfigBean a, AdrConfigBean b) {
        double delta = a.getValueThreshold() - b.getValueThreshold();
        return delta == 0 ? 0 : (delta > 0 ? 1 : -1);
    }

    /**
     * Sorts the source list in place, so the parsed group's own list is reordered. A null or empty
     * source leaves the target exactly as it was.
     */
    private void sortInto(ArrayList<AdrConfigBean> source, @NonNull ArrayList<AdrConfigBean> target) {
        if (source != null && !source.isEmpty()) {
            Collections.sort(source, (a, b) -> compareByThreshold(a, b));
            target.clear();
            target.addAll(source);
        }
    }
}
