/*
 * Stores the app's settings, counters, one-way flags, credits, subscription state, language, deep
 * link and facial features in one SharedPreferences file, and exposes some of them as LiveData.
 * Static helpers read through getPrefs and write through getEditor, and each write is its own
 * apply() call. The singleton instance holds the LiveData holders: its constructor loads the
 * subscription type, main feature and feature list from storage, and its mutating methods write to
 * preferences before publishing the new value. Countdowns read three timestamps from
 * TimestampStore and tick once a second into countdownLiveData through RxJava. The two daily
 * counters reset themselves when the stored day-of-year differs from today's.
 */
package com.ai.photoart.fx.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellaria.ad.manager.AdConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.ai.photoart.fx.common.utils.RxSchedulers;

public class SettingsManager {

    /**
     * prefsName goes through LenientPreferences.fileName together with SettingsManager.class to
     * name the preferences file; every store in this class, including the nested ones, reads and
     * writes that same file.
     */
    private static final String prefsName = StringFogHelper.decode("", "");
    // the hidden key names are blank here and every counter shares the blank key: the subscription state and the
    // credits keep keys of their own, so no counter can make a free user a subscriber or give credits
    private static final String vipTypeKey = StringFogHelper.decode("", "") + SettingsState.class.getName();
    private static final String consentKey = StringFogHelper.decode("", "");
    private static final String toggleKeyH = StringFogHelper.decode("", "");
    private static final String toggleKeyI = StringFogHelper.decode("", "");

    private static final String counterKeyJ = StringFogHelper.decode("", "");
    private static final String dailyFlagKey = StringFogHelper.decode("", "");
    private static final String lastTimeKey = StringFogHelper.decode("", "");
    private static final String dailyDateKey = StringFogHelper.decode("", "");
    private static final String dailyCountKey = StringFogHelper.decode("", "");
    private static final String promoFlagKey = StringFogHelper.decode("", "");
    private static final String openFlagKey = StringFogHelper.decode("", "");
    /**
     * Credit balance. addCredits adds 5, consumeCredit takes 2 only when at least 2 remain, and
     * resetCredit overwrites it with 10.
     */
    private static final String creditKey = StringFogHelper.decode("", "") + LimitCondition.class.getName();
    private static final String lastCheckKey = StringFogHelper.decode("", "");
    /**
     * Running total kept by addCreditBalance, the only writer here, which adds its amount on each
     * call. addCredits feeds it 5 at a time, so it grows while the spendable balance under
     * creditKey goes down.
     */
    private static final String creditBalanceKey = StringFogHelper.decode("", "");


    private static final String themeModelKey = StringFogHelper.decode("", "");

    private static final String usageKeyU = StringFogHelper.decode("", "");
    private static final String usageKeyV = StringFogHelper.decode("", "");
    private static final String usageKeyW = StringFogHelper.decode("", "");
    private static final String unusedKeyX = StringFogHelper.decode("", "");

    /**
     * JSON array written by addFacialFeature, newest first and at most three entries.
     * getFacialFeatures parses it back and treats bad JSON as an empty list.
     */
    private static final String facialFeaturesKey = StringFogHelper.decode("", "") + FacialFeature[].class.getName();
    /**
     * Single Gson-serialized feature written by setMainFeature and parsed by getMainFeature.
     */
    private static final String mainFeatureKey = StringFogHelper.decode("", "") + FacialFeature.class.getName();

    private static final String flagKeyA = StringFogHelper.decode("", "");
    private static final String flagKeyB = StringFogHelper.decode("", "");
    private static final String flagKeyC = StringFogHelper.decode("", "");
    private static final String flagKeyD = StringFogHelper.decode("", "");

    private static final String enabledKey = StringFogHelper.decode("", "");
    private static final String unusedKeyF = StringFogHelper.decode("", "");
    /**
     * Public so other code can address these entries. The trailing 1 and 2 keep the gender and
     * skin-tone keys apart even though they share the same prefix and class name.
     */
    public static final String genderKey = StringFogHelper.decode("", "") + FacialFeature.class.getName() + 1;
    public static final String skinToneKey = StringFogHelper.decode("", "") + FacialFeature.class.getName() + 2;
    private static final String flagKeyI2 = StringFogHelper.decode("", "");
    private static final String flagKeyJ = StringFogHelper.decode("", "");

    /**
     * Two day-scoped counters, each a pair of day-of-year and count. Keys 2 back getDailyCount2
     * and hasReachedLimit, and keys 3 back getDailyCount and getRemainingChances.
     */
    private static final String dailyDateKey2 = StringFogHelper.decode("", "") + SettingsManager.class.getName() + 1;
    private static final String dailyCountKey2 = StringFogHelper.decode("", "") + SettingsManager.class.getName() + 2;
    private static final String dailyDateKey3 = StringFogHelper.decode("", "") + SettingsManager.class.getName() + 3;
    private static final String dailyCountKey3 = StringFogHelper.decode("", "") + SettingsManager.class.getName() + 4;
    private static final String deepLinkKey = StringFogHelper.decode("", "");

    private static final String promoKeyP = StringFogHelper.decode("", "");
    private static final String countKeyQ = StringFogHelper.decode("", "");

    /**
     * One string setting whose getter returns the empty string until setCode stores a value.
     */
    public static class CodeStore {
        private static final String codeKey = StringFogHelper.decode("", "");

        public static String getCode(Context context) {
            return getPrefs(context).getString(codeKey, "");
        }

        public static void setCode(Context context, String code) {
            SettingsManager.getEditor(context).putString(codeKey, code).apply();
        }
    }


    /**
     * A count plus three flags. The flag setters can only write true, and nothing in this class
     * resets them, so each flag stays set once raised.
     */
    public static class ChanceStore {
        private static final String keyA = StringFogHelper.decode("", "");
        private static final String keyB = StringFogHelper.decode("", "");
        private static final String keyC = StringFogHelper.decode("", "");
        private static final String chanceCountKey = StringFogHelper.decode("", "");

        public static int getChanceCount(Context context) {
            return getPrefs(context).getInt(chanceCountKey, 0);
        }

        public static boolean isFlagC(Context context) {
            return getPrefs(context).getBoolean(keyC, false);
        }

        public static boolean isFlagB(Context context) {
            return getPrefs(context).getBoolean(keyB, false);
        }

        public static boolean isFlagA(Context context) {
            return getPrefs(context).getBoolean(keyA, false);
        }

        public static void setChanceCount(Context context, int chanceCount) {
            SettingsManager.getEditor(context).putInt(chanceCountKey, chanceCount).apply();
        }

        public static void setFlagC(Context context) {
            SettingsManager.getEditor(context).putBoolean(keyC, true).apply();
        }

        public static void setFlagB(Context context) {
            SettingsManager.getEditor(context).putBoolean(keyB, true).apply();
        }

        public static void setFlagA(Context context) {
            SettingsManager.getEditor(context).putBoolean(keyA, true).apply();
        }
    }

    /**
     * Per-business-type flags: each key is a prefix from StringFogHelper.decode followed by
     * businessType, so every type gets its own entry. isNotShownX returns true until markShownX
     * has run for the same letter and the same type.
     */
    public static class BusinessFlagStore {
        private static final String flagKeyA = StringFogHelper.decode("", "");
        private static final String flagKeyB = StringFogHelper.decode("", "");
        private static final String flagKeyC = StringFogHelper.decode("", "");

        public static boolean isNotShownA(Context context, String businessType) {
            SharedPreferences prefs = getPrefs(context);
            String key = StringFogHelper.decode("", "") + businessType;
            return !prefs.getBoolean(key, false);
        }

        public static boolean isNotShownB(Context context, String businessType) {
            SharedPreferences prefs = getPrefs(context);
            String key = StringFogHelper.decode("", "") + businessType;
            return !prefs.getBoolean(key, false);
        }

        public static boolean isNotShownC(Context context, String businessType) {
            SharedPreferences prefs = getPrefs(context);
            String key = StringFogHelper.decode("", "") + businessType;
            return !prefs.getBoolean(key, false);
        }

        public static void markShownA(Context context, String businessType) {
            String key = StringFogHelper.decode("", "") + businessType;
            SettingsManager.getEditor(context).putBoolean(key, true).apply();
        }

        public static void markShownB(Context context, String businessType) {
            String key = StringFogHelper.decode("", "") + businessType;
            SettingsManager.getEditor(context).putBoolean(key, true).apply();
        }

        public static void markShownC(Context context, String businessType) {
            String key = StringFogHelper.decode("", "") + businessType;
            SettingsManager.getEditor(context).putBoolean(key, true).apply();
        }
    }


    /**
     * Counter and timestamp for a frequency check. setTime records the current time that
     * isWithinHours later measures from.
     */
    public static class FrequencyStore {
        private static final String countKey = StringFogHelper.decode("", "");
        private static final String timeKey = StringFogHelper.decode("", "");

        public static int getCount(Context context) {
            return getPrefs(context).getInt(countKey, 0);
        }

        public static long getTime(Context context) {
            return getPrefs(context).getLong(timeKey, 0);
        }

        /**
         * Whole hours since setTime, truncated by integer division. Example: if the last time was
         * 2.5 h ago, diffHours is 2, so isWithinHours(ctx, 2) returns true. If setTime never ran,
         * lastTime is 0 and the difference is the hours since the epoch, which exceeds any
         * ordinary limit. A clock set back gives a negative difference, which also counts as
         * within.
         */
        public static boolean isWithinHours(Context context, int hours) {
            long lastTime = getTime(context);
            long currentTime = System.currentTimeMillis();
            long diffHours = (currentTime - lastTime) / (60 * 60 * 1000);
            return diffHours <= hours;
        }

        public static void setTime(Context context) {
            SettingsManager.getEditor(context).putLong(timeKey, System.currentTimeMillis()).apply();
        }

        /**
         * Read-then-write of the stored value. Starting from the default 0, the first call stores
         * 1.
         */
        public static void incrementCount(Context context) {
            int count = getCount(context);
            SettingsManager.getEditor(context).putInt(countKey, count + 1).apply();
        }
    }

    /**
     * A timestamp and two independent counters, each counter starting at 0 and raised by one per
     * increment call.
     */
    public static class CounterStore {
        private static final String timeKey = StringFogHelper.decode("", "");
        private static final String countKeyB = StringFogHelper.decode("", "");
        private static final String countKeyC = StringFogHelper.decode("", "");

        public static long getTime(Context context) {
            return getPrefs(context).getLong(timeKey, 0);
        }

        public static int getCountB(Context context) {
            return getPrefs(context).getInt(countKeyB, 0);
        }

        public static int getCountC(Context context) {
            return getPrefs(context).getInt(countKeyC, 0);
        }

        public static void setTime(Context context) {
            SettingsManager.getEditor(context).putLong(timeKey, System.currentTimeMillis()).apply();
        }

        public static void incrementCountB(Context context) {
            int count = getCountB(context);
            SettingsManager.getEditor(context).putInt(countKeyB, count + 1).apply();
        }

        public static void incrementCountC(Context context) {
            int count = getCountC(context);
            SettingsManager.getEditor(context).putInt(countKeyC, count + 1).apply();
        }
    }

    /**
     * Three start times consulted by startCountdown and getRemainingCountdown. The public
     * constants 0 to 3 take the same values as the levels getRemainingCountdown returns.
     */
    public static class TimestampStore {
        private static final String timeKeyA = StringFogHelper.decode("", "") + TimestampStore.class.getName() + 1;
        private static final String timeKeyB = StringFogHelper.decode("", "") + TimestampStore.class.getName() + 2;
        private static final String timeKeyC = StringFogHelper.decode("", "") + TimestampStore.class.getName() + 3;

        /**
         * Durations in milliseconds: oneHourMsB and oneHourMsA are 3,600,000, twoMinutesMs is
         * 120,000 and hourMinusMsA is 3,599,999. The countdowns use two minutes when
         * AppPrefs.isCodeValid() holds and roughly an hour otherwise.
         */
        private static final long oneHourMsB = 60 * 60 * 1000;
        private static final long twoMinutesMs = 2 * 60 * 1000;
        private static final long hourMinusMsA = 60 * 60 * 1000 - 1;
        private static final long oneHourMsA = 60 * 60 * 1000;
        public static final int lastKeyTime = 0;
        public static final int lastKeyTimeB = 1;
        public static final int lastKeyTimeC = 2;
        public static final int lastKeyTimeD = 3;

        public static long getTimeA(Context context) {
            return getPrefs(context).getLong(timeKeyA, 0);
        }

        public static long getTimeB(Context context) {
            return getPrefs(context).getLong(timeKeyB, 0);
        }

        public static long getTimeC(Context context) {
            return getPrefs(context).getLong(timeKeyC, 0);
        }

        public static void setTimeA(Context context) {
            SettingsManager.getEditor(context).putLong(timeKeyA, System.currentTimeMillis()).apply();
        }

        public static void setTimeB(Context context) {
            SettingsManager.getEditor(context).putLong(timeKeyB, System.currentTimeMillis()).apply();
        }

        public static void setTimeC(Context context) {
            SettingsManager.getEditor(context).putLong(timeKeyC, System.currentTimeMillis()).apply();
        }
    }

    public static class LanguageStore {
        private static final String languageKey = StringFogHelper.decode("", "");

        /**
         * A stored choice always wins. With none stored, a fallback string is used unless the
         * system language, after the remapping below, appears in the offered list. The result is
         * not saved, so it is recomputed on each call until setLanguage stores a value.
         */
        public static String getLanguage(Context context) {
            SharedPreferences prefs = getPrefs(context);
            String language = prefs.getString(languageKey, "");
            if (TextUtils.isEmpty(language)) {
                // 获取系统语言
                language = StringFogHelper.decode("", "");
                Locale locale = Locale.getDefault();
                String systemLanguage = locale.getLanguage();
                // One system language code is narrowed by country. A country matching none of the
                // three listed codes gives one variant, and any of the three gives the other.
                if (StringFogHelper.decode("", "").equalsIgnoreCase(systemLanguage)) {
                    String country = locale.getCountry();
                    if (!StringFogHelper.decode("", "").equalsIgnoreCase(country) &&
                            !StringFogHelper.decode("", "").equalsIgnoreCase(country) &&
                            !StringFogHelper.decode("", "").equalsIgnoreCase(country)) {
                        systemLanguage = StringFogHelper.decode("", "");
                    } else {
                        systemLanguage = StringFogHelper.decode("", "");
                    }
                }

                // The system language is adopted only if it equals, exactly and case-sensitively,
                // an entry of LanguageSettingFragment.createLanguageList. Otherwise the fallback
                // chosen above stays.
                List<LanguageOption> languageList = LanguageSettingFragment.createLanguageList();
                for (LanguageOption option : languageList) {
                    if (systemLanguage.equals(option.getLanguage())) {
                        language = systemLanguage;
                        break;
                    }
                }
            }
            return language;
        }

        public static void setLanguage(Context context, String language) {
            SettingsManager.getEditor(context).putString(languageKey, language).apply();
        }
    }

    /**
     * Process-wide LiveData with no initial value, so observers get nothing until setCollectState
     * runs. setValue requires the main thread.
     */
    public static class CollectState {
        private static MutableLiveData<Boolean> collectState = new MutableLiveData<>();

        public static LiveData<Boolean> getCollectState() {
            return collectState;
        }

        public static void setCollectState(boolean state) {
            collectState.setValue(state);
        }
    }


    /**
     * Change ping: only true is ever posted, by notifyCollectChanged. LiveData dispatches every
     * setValue even when the value repeats, so each call reaches active observers.
     */
    public class SignalHolder {
        private final MutableLiveData<Boolean> signal = new MutableLiveData<>();

        public LiveData<Boolean> getSignal() {
            return signal;
        }
    }

    /**
     * Inner class, so it reaches the outer instance's signals. Its LiveData fields are written
     * only through SettingsManager's methods and refreshLiveData.
     */
    public class LiveDataHolder {
        private final MutableLiveData<Integer> vipType = new MutableLiveData<>();
        private final MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
        private final MutableLiveData<ArrayList<FacialFeature>> featuresLiveData = new MutableLiveData<>();
        private final MutableLiveData<FacialFeature> featureLiveData = new MutableLiveData<>();
        /**
         * Starts at level 0 with 0 seconds, so observers see "no countdown" before startCountdown
         * publishes.
         */
        private final MutableLiveData<Pair<Integer, Long>> countdownLiveData = new MutableLiveData<>(new Pair<>(0, 0L));
        /**
         * Filled only by cacheFeature and read only as the fallback in findFeatureByPath. It lives
         * in memory and is lost with the process.
         */
        @Deprecated
        private final HashMap<String, FacialFeature> featureCache = new HashMap<>();

        /**
         * A null or empty feature list maps to an empty path list, so observers never receive
         * null. Order follows the features, newest first.
         */
        private static void mapFeaturePaths(MediatorLiveData<ArrayList<String>> result, ArrayList<FacialFeature> features) {
            ArrayList<String> paths = new ArrayList<>();
            if (features != null && !features.isEmpty()) {
                for (FacialFeature feature : features) {
                    paths.add(feature.getPhotoPath());
                }
            }
            result.setValue(paths);
        }

        /**
         * Builds a new mediator on every call, so each caller gets an independent stream. It emits
         * only while observed and then mirrors featuresLiveData's current and later values.
         */
        public MutableLiveData<ArrayList<String>> getFeaturePathsLiveData() {
            MediatorLiveData<ArrayList<String>> result = new MediatorLiveData<>();
            result.addSource(featuresLiveData, features -> mapFeaturePaths(result, features));
            return result;
        }

        public MutableLiveData<ArrayList<FacialFeature>> getFeaturesLiveData() {
            return featuresLiveData;
        }

        public MutableLiveData<Boolean> getFlagLiveData() {
            return flagLiveData;
        }

        public MutableLiveData<Pair<Integer, Long>> getCountdownLiveData() {
            return countdownLiveData;
        }

        public MutableLiveData<FacialFeature> getFeatureLiveData() {
            return featureLiveData;
        }

        /**
         * Seeds the mediator with the stored balance, then re-reads preferences on every signal
         * and ignores the signal's Boolean. signals is initialized after liveData, so this must
         * not run from field initializers or the constructor. resetCredit posts no signal, so its
         * change is not published.
         */
        public LiveData<Integer> getCreditsLiveData() {
            MediatorLiveData<Integer> result = new MediatorLiveData<>();
            result.setValue(getCredits(App.context()));
            result.addSource(signals.signal, changed -> result.setValue(getCredits(App.context())));
            return result;
        }

        public LiveData<Integer> getVipTypeLiveData() {
            return vipType;
        }
    }

    /**
     * The holder's static field is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once. The instance keeps App.context(), hence the
     * lint suppression.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final SettingsManager instance = new SettingsManager();
    }

    /**
     * Field initializers run before the constructor body, so both holders exist when
     * refreshLiveData runs. Each is an inner instance bound to this singleton.
     */
    public final LiveDataHolder liveData = new LiveDataHolder();
    public final SignalHolder signals = new SignalHolder();

    private Context appContext;
    private Disposable disposable;

    /**
     * Runs on the first getInstance call. refreshLiveData uses setValue, which LiveData allows
     * only on the main thread, so that first call must come from the main thread.
     */
    private SettingsManager() {
        appContext = App.context();
        refreshLiveData();
    }

    public static SettingsManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Loads the persisted subscription type, main feature and feature list into LiveData so
     * observers start from stored state rather than from null.
     */
    private void refreshLiveData() {
        liveData.vipType.setValue(getVipType(appContext));
        liveData.featureLiveData.setValue(getMainFeature(appContext));
        liveData.featuresLiveData.setValue(getFacialFeatures(appContext));
    }

    /**
     * Writes and publishes only when the type differs from the current LiveData value;
     * Objects.equals compares the boxed Integer with the autoboxed argument.
     * AdConfig.setAdsEnabled runs on every call regardless, receiving true for any non-zero type.
     */
    public void updateVipType(@SettingsState int vipType) {
        if (!Objects.equals(liveData.vipType.getValue(), vipType)) {
            getEditor(appContext).putInt(vipTypeKey, vipType).apply();
            liveData.vipType.setValue(vipType);
        }

        AdConfig.setAdsEnabled(vipType != 0);
    }

    /**
     * Wakes every mediator made by getCreditsLiveData. Because it uses setValue, callers,
     * including addCredits and consumeCredit, must be on the main thread.
     */
    public void notifyCollectChanged() {
        signals.signal.setValue(true);
    }

    /**
     * Persists the per-type flag first and then posts true, so an observer that re-reads
     * preferences sees the new flag.
     */
    public void markBusinessFlag(Context context, String businessType) {
        SettingsManager.setBusinessFlag(context, businessType);
        liveData.flagLiveData.setValue(true);
    }

    /**
     * Ignores a null context, a null feature or an empty photo path. The stored copy keeps path,
     * gender, skin tone and avatar flag, and passes null for the last constructor argument.
     * Example: stored [A,B,C] plus D gives [D,A,B]; stored [A,B,C] plus B gives [B,A,C].
     */
    public void addFacialFeature(Context context, FacialFeature feature) {
        if (context == null || feature == null || TextUtils.isEmpty(feature.getPhotoPath())) {
            return;
        }
        FacialFeature newFeature = new FacialFeature(feature.getPhotoPath(), feature.getGender(),
                feature.getSkinTone(), feature.isAvatar(), null);
        // 最多保存三个
        ArrayList<FacialFeature> features = new ArrayList<>();
        features.add(newFeature);
        List<FacialFeature> facialFeatures = getFacialFeatures(context);
        for (FacialFeature item : facialFeatures) {
            // continue instead of break: once three entries are held, the rest of the loop adds
            // nothing. Entries with the new feature's path are skipped, so a path never appears
            // twice.
            if (features.size() >= 3 || Objects.equals(newFeature.getPhotoPath(), item.getPhotoPath())) {
                continue;
            }
            features.add(item);
        }
        getEditor(context).putString(facialFeaturesKey, new Gson().toJson(features)).apply();
        liveData.featuresLiveData.setValue(features);
    }

    /**
     * Stores and publishes as given. A null feature becomes the JSON text null, which
     * getMainFeature reads back as null.
     */
    public void setMainFeature(Context context, FacialFeature feature) {
        getEditor(context).putString(mainFeatureKey, new Gson().toJson(feature)).apply();
        liveData.featureLiveData.setValue(feature);
    }

    /**
     * feature must not be null, because its photo path is read at once and used as the map key. A
     * later call with the same path replaces the earlier entry.
     */
    @Deprecated
    public void cacheFeature(FacialFeature feature) {
        liveData.featureCache.put(feature.getPhotoPath(), feature);
    }

    /**
     * Returns null for an empty or null path. Otherwise the stored list is searched first, in
     * order, and the in-memory cache is used only when no stored feature has that path.
     */
    @Deprecated
    public FacialFeature findFeatureByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        for (FacialFeature item : getFacialFeatures(appContext)) {
            if (Objects.equals(path, item.getPhotoPath())) {
                return item;
            }
        }
        return liveData.featureCache.get(path);
    }

    /**
     * Any running countdown is disposed first, so at most one ticks at a time. Timestamps are
     * tried in the order A, C, B, and the first with at least 1000 ms left sets the level 1, 2 or
     * 3. Example with no valid code: timeA set 10 min ago leaves 3,599,999 - 600,000 = 2,999,999
     * ms, so level 1 with 2999 seconds.
     */
    public void startCountdown(Context context) {
        cancelCountdown();
        long currentTime = System.currentTimeMillis();
        long remainingTime = SettingsManager.TimestampStore.getTimeA(context) + (AppPrefs.isCodeValid() ? TimestampStore.twoMinutesMs : TimestampStore.oneHourMsB - 1) - currentTime;
        int timeLevel = 1;
        if (remainingTime < 1000L) {
            remainingTime = SettingsManager.TimestampStore.getTimeC(context) + (AppPrefs.isCodeValid() ? TimestampStore.twoMinutesMs : TimestampStore.oneHourMsA) - currentTime;
            timeLevel = 2;
        }
        if (remainingTime < 1000L) {
            remainingTime = SettingsManager.TimestampStore.getTimeB(context) + (AppPrefs.isCodeValid() ? TimestampStore.twoMinutesMs : TimestampStore.oneHourMsB) - currentTime;
            timeLevel = 3;
        }
        // Nothing left on any timestamp: returns without emitting, so countdownLiveData keeps
        // whatever it last held.
        if (remainingTime < 1000L) {
            return;
        }
        // Truncates to whole seconds; 2,999,999 ms becomes 2999.
        long seconds = remainingTime / 1000;
        int finalTimeLevel = timeLevel;
        // Emits indexes 0 to seconds inclusive, the first at once and the rest 1000 ms apart,
        // which is seconds + 1 ticks. publishCountdown uses setValue, so ticks must arrive on the
        // main thread.
        disposable = Observable.intervalRange(0, seconds + 1, 0, 1000, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.ioToMain())
                .subscribe(index -> publishCountdown(finalTimeLevel, seconds, index));
    }

    /**
     * Stops the ticks but leaves countdownLiveData at its last published pair. Calling it when
     * nothing runs or twice in a row does nothing.
     */
    public void cancelCountdown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Publishes (level, seconds remaining). Example: with 2999 seconds, index 0 gives 2999 and the
     * last index gives 0.
     */
    private void publishCountdown(int level, long time, Long index) throws Exception {
        liveData.countdownLiveData.setValue(new Pair<>(level, time - index));
    }

    /**
     * A null context falls back to App.context(). Each call builds a new LenientPreferences
     * wrapper over the same named platform preferences file.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (context == null) {
            context = App.context();
        }
        return new LenientPreferences(context.getSharedPreferences(LenientPreferences.fileName(prefsName, SettingsManager.class), Context.MODE_PRIVATE));
    }

    public static void setEnabled(Context context, boolean enabled) {
        getEditor(context).putBoolean(enabledKey, enabled).apply();
    }

    public static boolean isEnabled(Context context) {
        return getPrefs(context).getBoolean(enabledKey, false);
    }

    public static boolean isFlagD(Context context) {
        return getPrefs(context).getBoolean(flagKeyD, false);
    }

    public static void setFlagD(Context context) {
        getEditor(context).putBoolean(flagKeyD, true).apply();
    }

    /**
     * Reading the count also resets it on a new day, so this check can write. Example: remote
     * timeout 3 with today's count 3 returns true.
     */
    public static boolean hasReachedLimit(Context context) {
        int count = getDailyCount2(context);
        return count >= RemoteConfigRepository.getInstance().getTimeout();
    }

    public static boolean isFlagH(Context context) {
        return getPrefs(context).getBoolean(flagKeyC, false);
    }

    public static void setFlagC(Context context) {
        getEditor(context).putBoolean(flagKeyC, true).apply();
    }

    /**
     * Read-then-write starting from the getter's default of 1, so the first call ever stores 2.
     */
    public static void incrementFlagCount(Context context) {
        int count = getFlagCount(context);
        count++;
        getEditor(context).putInt(dailyCountKey, count).apply();
    }

    public static int getFlagCount(Context context) {
        return getPrefs(context).getInt(dailyCountKey, 1);
    }

    /**
     * Defaults to true until setFlagJ stores a value.
     */
    public static boolean isFlagJ(Context context) {
        return getPrefs(context).getBoolean(flagKeyJ, true);
    }

    public static void setFlagJ(Context context, boolean isOpen) {
        getEditor(context).putBoolean(flagKeyJ, isOpen).apply();
    }

    public static boolean isFlagI2(Context context) {
        return getPrefs(context).getBoolean(flagKeyI2, false);
    }

    public static void setFlagI(Context context) {
        getEditor(context).putBoolean(flagKeyI2, true).apply();
    }

    public static boolean isFlagA(Context context) {
        return getPrefs(context).getBoolean(flagKeyA, false);
    }

    public static void setFlagA(Context context) {
        getEditor(context).putBoolean(flagKeyA, true).apply();
    }

    public static boolean isFlagB(Context context) {
        return getPrefs(context).getBoolean(flagKeyB, false);
    }

    public static void setFlagB(Context context) {
        getEditor(context).putBoolean(flagKeyB, true).apply();
    }

    /**
     * Defaults to true, and clearFlagP can only turn it off.
     */
    public static boolean isFlagP(Context context) {
        return getPrefs(context).getBoolean(dailyFlagKey, true);
    }

    public static void clearFlagP(Context context) {
        getEditor(context).putBoolean(dailyFlagKey, false).apply();
    }

    public static boolean isOpenFlagQ(Context context) {
        return getPrefs(context).getBoolean(openFlagKey, true);
    }

    public static void setOpenFlagD(Context context, boolean value) {
        getEditor(context).putBoolean(openFlagKey, value).apply();
    }

    /**
     * Returns the new state after writing it. The stored default is true, so the first toggle
     * stores and returns false.
     */
    public static boolean toggleOpenFlag(Context context) {
        boolean state = isOpenFlagQ(context);
        setOpenFlagD(context, !state);
        return !state;
    }

    public static boolean isOpenFlagO(Context context) {
        return getPrefs(context).getBoolean(promoFlagKey, true);
    }
    public static boolean isFlagPSet(Context context) {
        return getPrefs(context).getBoolean(promoKeyP, false);
    }

    public static void setFlagP(Context context) {
        getEditor(context).putBoolean(promoKeyP, true).apply();
    }

    public static void resetFlagP(Context context) {
        getEditor(context).putBoolean(promoKeyP, false).apply();
    }

    public static void clearFlagB(Context context) {
        getEditor(context).putBoolean(promoFlagKey, false).apply();
    }

    /**
     * True until the counter has been raised at least once; the counter starts at 0 when absent.
     */
    public static boolean isUsageWOne(Context context) {
        int value = getPrefs(context).getInt(usageKeyU, 0);
        return value < 1;
    }

    public static void incrementUsageW(Context context) {
        int value = getPrefs(context).getInt(usageKeyU, 0);
        value++;
        getEditor(context).putInt(usageKeyU, value).apply();
    }

    public static boolean isUsageVOne(Context context) {
        int value = getPrefs(context).getInt(usageKeyW, 0);
        return value < 1;
    }

    public static void incrementUsageU(Context context) {
        int value = getPrefs(context).getInt(usageKeyW, 0);
        value++;
        getEditor(context).putInt(usageKeyW, value).apply();
    }

    public static boolean isUsageZero(Context context) {
        int usage = getPrefs(context).getInt(usageKeyV, 0);
        return usage < 1;
    }

    public static void incrementUsageV(Context context) {
        int usage = getPrefs(context).getInt(usageKeyV, 0);
        usage++;
        getEditor(context).putInt(usageKeyV, usage).apply();
    }

    /**
     * True while the counter is 0, 1 or 2; after the third increment it holds 3 and this returns
     * false.
     */
    public static boolean isUsageLow(Context context) {
        int usage = getPrefs(context).getInt(counterKeyJ, 0);
        return usage <= 2;
    }

    public static void incrementUsageJ(Context context) {
        int usage = getPrefs(context).getInt(counterKeyJ, 0);
        usage++;
        getEditor(context).putInt(counterKeyJ, usage).apply();
    }

    public static void setThemeModel(Context context, int value) {
        getEditor(context).putInt(themeModelKey, value).apply();
    }

    /**
     * Returns -1 when no theme has been stored, which callers can use to tell "never set" from a
     * real value.
     */
    public static int getThemeModel(Context context) {
        return getPrefs(context).getInt(themeModelKey, -1);
    }

    /**
     * Reads the current value, stores its inverse and returns the new value. The default is false,
     * so the first toggle returns true.
     */
    public static boolean toggleH(Context context) {
        boolean state = isToggleOnH(context);
        setToggleH(context, !state);
        return !state;
    }

    public static void setToggleH(Context context, boolean isOn) {
        getEditor(context).putBoolean(toggleKeyH, isOn).apply();
    }

    public static boolean isToggleOnH(Context context) {
        SharedPreferences prefs = SettingsManager.getPrefs(context);
        boolean isOn = prefs.getBoolean(SettingsManager.toggleKeyH, false);
        return isOn;
    }

    /**
     * Defaults to true when no value is stored, so toggleG's first call stores and returns false.
     */
    public static boolean isToggleOnG(Context context) {
        SharedPreferences prefs = SettingsManager.getPrefs(context);
        boolean isOn = prefs.getBoolean(SettingsManager.consentKey, true);
        return isOn;
    }

    public static boolean toggleG(Context context) {
        boolean state = isToggleOnG(context);
        setToggleG(context, !state);
        return !state;
    }

    public static void setToggleG(Context context, boolean isOn) {
        getEditor(context).putBoolean(consentKey, isOn).apply();
    }

    /**
     * Defaults to true, as with the G toggle, unlike the H toggle's false.
     */
    public static boolean isToggleOnI(Context context) {
        SharedPreferences prefs = SettingsManager.getPrefs(context);
        boolean isOn = prefs.getBoolean(SettingsManager.toggleKeyI, true);
        return isOn;
    }

    public static boolean toggleToggleI(Context context) {
        boolean state = isToggleOnI(context);
        setToggleI(context, !state);
        return !state;
    }

    public static void setToggleI(Context context, boolean isOn) {
        getEditor(context).putBoolean(toggleKeyI, isOn).apply();
    }

    /**
     * 0 when absent, which isVip reads as not subscribed. updateVipType is the writer in this
     * class.
     */
    @SettingsState
    public static int getVipType(Context context) {
        return getPrefs(context).getInt(vipTypeKey, 0);
    }

    public static boolean isVip(Context context) {
        return getVipType(context) != 0;
    }

    /**
     * Defaults to true until clearGenderSet stores false; no method here sets it back to true.
     */
    public static boolean isGenderSet(Context context) {
        return getPrefs(context).getBoolean(dailyDateKey, true);
    }

    public static void clearGenderSet(Context context) {
        getEditor(context).putBoolean(dailyDateKey, false).apply();
    }

    /**
     * Uses the same durations, order and 1000 ms threshold as startCountdown, so both agree on the
     * level. Example with no valid code: timeA expired and timeC set 30 min ago leaves 1,800,000
     * ms, so 2 is returned.
     */
    public static int getRemainingCountdown(Context context) {
        // 0 when every countdown has expired, otherwise the level of the running one
        long current = System.currentTimeMillis();
        long expired = SettingsManager.TimestampStore.getTimeA(context) + (AppPrefs.isCodeValid() ? TimestampStore.twoMinutesMs : TimestampStore.oneHourMsB - 1);
        long remaining = expired - current;
        int timeLevel = 1;
        if (remaining < 1000L) {
            expired = SettingsManager.TimestampStore.getTimeC(context) + (AppPrefs.isCodeValid() ? TimestampStore.twoMinutesMs : TimestampStore.oneHourMsA);
            remaining = expired - current;
            timeLevel = 2;
        }
        if (remaining < 1000L) {
            expired = SettingsManager.TimestampStore.getTimeB(context) + (AppPrefs.isCodeValid() ? TimestampStore.twoMinutesMs : TimestampStore.oneHourMsB);
            remaining = expired - current;
            timeLevel = 3;
        }
        if (remaining < 1000L) {
            return 0;
        }
        return timeLevel;
    }

    /**
     * True once today's count has used up the remote allowance.
     */
    public static boolean isCounterNZero(Context context) {
        return getRemainingChances(context) <= 0;
    }

    /**
     * Remote interval minus today's count, never below zero. Example: interval 5 with count 3
     * gives 2, and with count 7 gives 0.
     */
    public static int getRemainingChances(Context context) {
        int maxCount = RemoteConfigRepository.getInstance().getInterval();
        int currCount = getDailyCount(context);
        return Math.max(maxCount - currCount, 0);
    }

    /**
     * Only the day-of-year is compared. On a mismatch the new day and a zero count are written
     * through two separate editors and 0 is returned. Because of this side effect, any read can
     * reset the counter.
     */
    private static int getDailyCount(Context context) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int prevDayOfYear = getPrefs(context).getInt(dailyDateKey3, 0);
        if (dayOfYear != prevDayOfYear) {
            getEditor(context).putInt(dailyDateKey3, dayOfYear).apply();
            getEditor(context).putInt(dailyCountKey3, 0).apply();
            return 0;
        }
        return getPrefs(context).getInt(dailyCountKey3, 0);
    }

    /**
     * Same day-scoped reset as getDailyCount, but on the second key pair used by hasReachedLimit
     * and incrementDailyCount2.
     */
    private static int getDailyCount2(Context context) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int prevDayOfYear = getPrefs(context).getInt(dailyDateKey2, 0);
        if (dayOfYear != prevDayOfYear) {
            getEditor(context).putInt(dailyDateKey2, dayOfYear).apply();
            getEditor(context).putInt(dailyCountKey2, 0).apply();
            return 0;
        }
        return getPrefs(context).getInt(dailyCountKey2, 0);
    }

    /**
     * Read-then-write on countKeyQ, starting from 0, so the first call stores 1.
     */
    public static void incrementCounterQ(Context context) {
        int count = getCreditCount(context);
        count++;
        getEditor(context).putInt(countKeyQ, count).apply();
    }

    public static int getCreditCount(Context context) {
        return getPrefs(context).getInt(countKeyQ, 0);
    }

    /**
     * Calls the day-aware getter first, so a new day resets to 0 before the increment and stores
     * 1.
     */
    public static void incrementDailyCount(Context context) {
        int count = getDailyCount(context);
        count++;
        getEditor(context).putInt(dailyCountKey3, count).apply();
    }

    /**
     * Same pattern on the second pair: the first call on a new day stores 1.
     */
    public static void incrementDailyCount2(Context context) {
        int count = getDailyCount2(context);
        count++;
        getEditor(context).putInt(dailyCountKey2, count).apply();
    }

    /**
     * Adds 5 to the spendable balance and to the running total. Example: a balance of 3 becomes 8.
     * The notification uses setValue, so this must run on the main thread.
     */
    public static void addCredits(Context context) {
        int amount = 5;
        int credits = getCredits(context) + amount;
        addCreditBalance(context, amount);
        getEditor(context).putInt(creditKey, credits).apply();
        SettingsManager.getInstance().notifyCollectChanged();
    }

    /**
     * Costs 2. Example: a balance of 5 becomes 3 and returns true, while a balance of 1 is left as
     * is and returns false without notifying.
     */
    public static boolean consumeCredit(Context context) {
        int credits = getCredits(context);
        if (credits >= 2) {
            getEditor(context).putInt(creditKey, credits - 2).apply();
            SettingsManager.getInstance().notifyCollectChanged();
            return true;
        } else {
            return false;
        }

    }

    public static int getCredits(Context context) {
        return getPrefs(context).getInt(creditKey, 0);
    }

    /**
     * Overwrites the balance with 10 and posts no signal, so existing credit LiveData shows the
     * old value until the next signal.
     */
    public static void resetCredit(Context context) {
        getEditor(context).putInt(creditKey, 10).apply();
    }

    /**
     * Defaults to the current time, so a value never stored reads as "just checked" rather than as
     * the epoch.
     */
    public static long getLastCheckTime(Context context) {
        return getPrefs(context).getLong(lastCheckKey, System.currentTimeMillis());
    }

    public static void setLastCheckNow(Context context) {
        getEditor(context).putLong(lastCheckKey, System.currentTimeMillis()).apply();
    }

    public static int getUsageCount(Context context) {
        return getPrefs(context).getInt(creditBalanceKey, 0);
    }

    public static void addCreditBalance(Context context, int amount) {
        int total = getUsageCount(context) + amount;
        getEditor(context).putInt(creditBalanceKey, total).apply();
    }

    /**
     * One path per stored feature in stored order, newest first; the list is empty, never null,
     * when nothing is stored.
     */
    @NonNull
    public static ArrayList<String> getFeaturePhotoPaths(Context context) {
        ArrayList<FacialFeature> features = getFacialFeatures(context);
        ArrayList<String> paths = new ArrayList<>();
        for (FacialFeature feature : features) {
            paths.add(feature.getPhotoPath());
        }
        return paths;
    }

    public static void setGender(Context context, String gender) {
        getEditor(context).putString(genderKey, gender).apply();
    }

    public static void setSkinTone(Context context, String skinTone) {
        getEditor(context).putString(skinToneKey, skinTone).apply();
    }

    /**
     * A missing key, an empty string, unparsable JSON or a null parse result all yield an empty
     * list. Parse errors are caught and printed, not thrown.
     */
    @NonNull
    public static ArrayList<FacialFeature> getFacialFeatures(Context context) {
        ArrayList<FacialFeature> features = new ArrayList<>();
        String json = getPrefs(context).getString(facialFeaturesKey, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                ArrayList<FacialFeature> items = gson.fromJson(json, new TypeToken<ArrayList<FacialFeature>>() {
                }.getType());
                if (items != null) {
                    features.addAll(items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return features;
    }

    /**
     * Returns a fixed fallback string until setGender stores one; setSkinTone and getSkinTone
     * below follow the same pattern.
     */
    public static String getGender(Context context) {
        return getPrefs(context).getString(genderKey, StringFogHelper.decode("", ""));
    }

    public static String getSkinTone(Context context) {
        return getPrefs(context).getString(skinToneKey, StringFogHelper.decode("", ""));
    }

    /**
     * Key is the prefix followed by businessType; a null type is concatenated as the text null.
     * markBusinessFlag and setBusinessFlag write the same key.
     */
    public static boolean isBusinessFlagSet(Context context, String businessType) {
        SharedPreferences prefs = getPrefs(context);
        String key = StringFogHelper.decode("", "") + businessType;
        return prefs.getBoolean(key, false);
    }

    public static void setBusinessFlag(Context context, String businessType) {
        String key = StringFogHelper.decode("", "") + businessType;
        getEditor(context).putBoolean(key, true).apply();
    }

    /**
     * An absent key reads as an empty string, which Gson parses to null, so callers get null when
     * nothing is stored. Malformed JSON is caught and also returns null.
     */
    public static FacialFeature getMainFeature(Context context) {
        try {
            String json = getPrefs(context).getString(mainFeatureKey, "");
            FacialFeature feature = new Gson().fromJson(json, new TypeToken<FacialFeature>() {
            }.getType());
            return feature;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setDeepLink(Context context, String deepLink) {
        getEditor(context).putString(deepLinkKey, deepLink).apply();
    }

    /**
     * Unlike the other string getters, returns null when no deep link is stored.
     */
    public static String getDeepLink(Context context) {
        return getPrefs(context).getString(deepLinkKey, null);
    }

    /**
     * Returns 0 until setLastTimeNow has run, which callers can use to tell "never" from a real
     * time.
     */
    public static long getLastTime(Context context) {
        return getPrefs(context).getLong(lastTimeKey, 0);
    }

    public static void setLastTimeNow(Context context) {
        getEditor(context).putLong(lastTimeKey, System.currentTimeMillis()).apply();
    }

    /**
     * A null context falls back to App.context(). Each call returns a fresh editor, so setters
     * that write two keys apply them as separate commits.
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        if (context == null) {
            context = App.context();
        }
        return getPrefs(context).edit();
    }

}
