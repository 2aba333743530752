/*
 * Sends ad lifecycle and revenue events to Firebase Analytics and keeps running revenue totals in
 * one private SharedPreferences file. Most log methods build a Bundle from caller arguments, often
 * with an adapter label from getMediationAdapterName, send one event, and print it through
 * DebugLog, catching any exception so the caller continues. Paid impressions enter through
 * logPaidEvent, which also forwards to AdRevenueReporter, AnalyticsLogger and AdjustTracker, or
 * through logPaidRevenue and recordRevenue, which feed the stored totals. Those totals emit extra
 * events when they pass 0.01, one of five daily thresholds, or limits from the public config
 * lists. The windowed lists are measured from the time saved by recordFirstLaunch.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.LenientPreferences;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Log Ad Event
 */
public class AdEventLogger {

    /**
     * Tag passed to DebugLog.logInfoTagged by the per-event log methods; the threshold methods
     * pass their own tags instead.
     */
    private static final String logTag = StringFogHelper.decode("", "");

    /**
     * 3,600,000 ms; multiplies hour counts from config time limits and backdates the first-seen
     * time in recordFirstLaunch.
     */
    private static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;

    /**
     * Public parameter-key constants for other classes; the methods of this class build their keys
     * inline.
     */
    public static class ParamKeys {
        public final static String paramKeyA = StringFogHelper.decode("", "");
        public final static String paramKeyB = StringFogHelper.decode("", "");
        public final static String paramKeyC = StringFogHelper.decode("", "");
        public final static String paramKeyD = StringFogHelper.decode("", "");
        public final static String paramKeyE = StringFogHelper.decode("", "");
        public final static String paramKeyF = StringFogHelper.decode("", "");
        public final static String paramKeyG = StringFogHelper.decode("", "");
        public final static String paramKeyH= StringFogHelper.decode("", "");
        public final static String paramKeyI = StringFogHelper.decode("", "");
        public final static String paramKeyJ = StringFogHelper.decode("", "");
        public final static String paramKeyK = StringFogHelper.decode("", "");
        public final static String paramKeyL = StringFogHelper.decode("", "");
        public final static String paramKeyM = StringFogHelper.decode("", "");
        public final static String paramKeyN = StringFogHelper.decode("", "");
        public final static String paramKeyO = StringFogHelper.decode("", "");
        public final static String paramKeyP = StringFogHelper.decode("", "");
        public final static String paramKeyQ = StringFogHelper.decode("", "");
        public final static String paramKeyR = StringFogHelper.decode("", "");
        public final static String paramKeyS = StringFogHelper.decode("", "");
        public final static String paramKeyT = StringFogHelper.decode("", "");
        public final static String paramKeyU = StringFogHelper.decode("", "");
        public final static String paramKeyV = StringFogHelper.decode("", "");
        public final static String paramKeyW = StringFogHelper.decode("", "");
        public final static String paramKeyX = StringFogHelper.decode("", "");
    }

    /**
     * Public event-name constants for other classes.
     */
    public static class EventNameKeys {
        public final static String eventKeyA = StringFogHelper.decode("", "");
        public final static String eventKeyB = StringFogHelper.decode("", "");
        public final static String eventKeyC = StringFogHelper.decode("", "");
        public final static String eventKeyD = StringFogHelper.decode("", "");
        public final static String eventKeyE = StringFogHelper.decode("", "");
        public final static String eventKeyF = StringFogHelper.decode("", "");
        public final static String eventKeyG = StringFogHelper.decode("", "");
        public final static String eventKeyH = StringFogHelper.decode("", "");
        public final static String eventKeyI = StringFogHelper.decode("", "");
        public final static String eventKeyJ = StringFogHelper.decode("", "");
        public final static String eventKeyK = StringFogHelper.decode("", "");
        public final static String eventKeyL = StringFogHelper.decode("", "");
    }

    /**
     * Public value constants for other classes.
     */
    public static class ValueKeys {
        public final static String valueKeyA = StringFogHelper.decode("", "");
        public final static String valueKeyB = StringFogHelper.decode("", "");
        public final static String valueKeyC = StringFogHelper.decode("", "");
        public final static String valueKeyD = StringFogHelper.decode("", "");
        public final static String valueKeyE = StringFogHelper.decode("", "");
        public final static String valueKeyF = StringFogHelper.decode("", "");
    }

    /**
     * Public extra-key constants for other classes.
     */
    public static class ExtraKeys {
        public final static String extraKeyA = StringFogHelper.decode("", "");
        public final static String extraKeyB = StringFogHelper.decode("", "");
        public final static String extraKeyC = StringFogHelper.decode("", "");
        public final static String extraKeyD = StringFogHelper.decode("", "");
        public final static String extraKeyE = StringFogHelper.decode("", "");
        public final static String extraKeyF = StringFogHelper.decode("", "");
    }

    /**
     * SharedPreferences key for the running total of the current day, used by
     * applyThresholdRewards.
     */
    private final static String revenueKey = StringFogHelper.decode("", "");
    /**
     * Key for the total batched by updateDailyRevenue.
     */
    private final static String dailyRevenueKey = StringFogHelper.decode("", "");
    /**
     * Key for the last date string stored by isNewDayAndMark.
     */
    private final static String dateKey = StringFogHelper.decode("", "");
    /**
     * Key for the index of the highest daily threshold already reported.
     */
    private final static String lastIndexKey = StringFogHelper.decode("", "");
    /**
     * Key for the total batched by accumulateRevenue, which recordRevenue feeds.
     */
    private final static String accumulatedKey = StringFogHelper.decode("", "");
    /**
     * Key for the epoch millis written once by recordFirstLaunch.
     */
    private final static String firstSeenKey = StringFogHelper.decode("", "");

    /**
     * Within this class it changes behaviour only in recordFirstLaunch, where true backdates the
     * first-seen time by one hour.
     */
    private static boolean enabled = false;

    /**
     * Daily revenue thresholds, compared in index order; applyThresholdRewards returns early when
     * this is null or has fewer than five entries.
     */
    public static double[] thresholds = new double[5];

    /**
     * Config lists filled by other code; updateConfigRewards skips null or empty lists. Each bean
     * in thresholdConfigs stands alone, while for the short and long lists the first bean's time
     * limit sets the window and its event name keys the running total.
     */
    public static ArrayList<AdrConfigBean> thresholdConfigs = null;
    public static ArrayList<AdrConfigBean> shortTermConfigs = null;
    public static ArrayList<AdrConfigBean> longTermConfigs = null;

    /**
     * Sends one show event with the adapter label, event, unit, placement and extra placement,
     * where a null extra placement becomes an empty string. A null responseInfo still yields the
     * default label.
     */
    public static void logAdShow(ResponseInfo responseInfo, String event, String adUnit, String ad_place, String additionPlace) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            // The debug print follows logEvent, so it appears only when sending did not throw.
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same shape as the show event but keyed by ad type instead of unit, with a blank first value
     * and the caller's int; paramE falls back to an empty string when null.
     */
    public static void logIndexedEvent(String event, String adType, String ad_place, String paramE, int paramH) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), "");
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adType);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), paramE == null ? "" : paramE);
            params.putInt(StringFogHelper.decode("", ""), paramH);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirrors logAdShow field for field. Any exception while building or sending is printed and
     * swallowed.
     */
    public static void logAdLoad(ResponseInfo responseInfo, String event, String adUnit, String ad_place, String additionPlace) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Three-field event with no adapter label and no null fallbacks; Bundle.putString accepts null
     * values as given.
     */
    public static void logEvent(String event, String adUnit, String ad_place) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logs the event, then logs it a second time through logAdEventWithFlag unless it matches
     * either of two excluded names. The check calls equals on the constant, so a null event is not
     * excluded and also gets the flagged copy.
     */
    public static void logAdEventWithImpression(ResponseInfo responseInfo, String event, String adUnit, String ad_place, String additionPlace) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
            if (!StringFogHelper.decode("", "").equals(event) && !StringFogHelper.decode("", "").equals(event)) {
                logAdEventWithFlag(responseInfo, event, adUnit, ad_place, additionPlace);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Second copy of the event with an extra boolean set to true; reached only from
     * logAdEventWithImpression.
     */
    private static void logAdEventWithFlag(ResponseInfo responseInfo, String event, String adUnit, String ad_place, String additionPlace) {
        try {
            final Bundle params = new Bundle();
            params.putBoolean(StringFogHelper.decode("", ""), true);
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the reward amount as a double and the reward type. A null rewardItem throws before
     * logEvent, so nothing is sent and the exception is only printed.
     */
    public static void logRewardEvent(ResponseInfo responseInfo, String event, String adUnit, String ad_place, String additionPlace, RewardItem rewardItem) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            params.putDouble(StringFogHelper.decode("", ""), rewardItem.getAmount());
            params.putString(StringFogHelper.decode("", ""), rewardItem.getType());
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Timed counterpart of logIndexedEvent with no extra placement field; the duration is stored
     * as a long next to the caller's int.
     */
    public static void logTimedIndexedEvent(String event, String adType, String ad_place, int paramH, long duration) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), "");
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adType);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putInt(StringFogHelper.decode("", ""), paramH);
            params.putLong(StringFogHelper.decode("", ""), duration);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Timed event with the adapter label, which puts the fixed -10000 in its int field instead of
     * a caller value, plus the duration as a long.
     */
    public static void logTimedAdEvent(ResponseInfo responseInfo, String event, String adUnit, String ad_place, long duration) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putInt(StringFogHelper.decode("", ""), -10000);
            params.putLong(StringFogHelper.decode("", ""), duration);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the event name gets a null fallback; additionPlace is stored as given, null included,
     * and the boolean is always false here.
     */
    public static void logSimpleEvent(String event, String additionPlace) {
        try {
            final Bundle params = new Bundle();
            params.putBoolean(StringFogHelper.decode("", ""), false);
            params.putString(StringFogHelper.decode("", ""), additionPlace);
            params.putString(StringFogHelper.decode("", ""), event == null ? "" : event);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fans one paid impression out to four sinks in order: Firebase, AdRevenueReporter,
     * AnalyticsLogger and AdjustTracker. The value is micros divided by one million, so 2,500,000
     * micros becomes 2.5 in the currency from getCurrencyCode. One try block covers all four, so
     * an exception in an earlier sink skips every later one and the debug print. A null adValue
     * fails before anything is sent.
     */
    public static void logPaidEvent(ResponseInfo responseInfo, String event, String adUnit, String ad_place, String additionPlace, AdValue adValue) {
        try {
            final Bundle params = new Bundle();
            params.putString(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            params.putString(StringFogHelper.decode("", ""), event);
            params.putString(StringFogHelper.decode("", ""), adUnit);
            params.putString(StringFogHelper.decode("", ""), ad_place);
            params.putString(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            params.putDouble(StringFogHelper.decode("", ""), (double) adValue.getValueMicros() / 1000000);
            params.putString(StringFogHelper.decode("", ""), adValue.getCurrencyCode());
            params.putString(StringFogHelper.decode("", ""), String.valueOf(adValue.getPrecisionType()));
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            AdRevenueReporter.getInstance().reportPaidEvent(adValue);
            // The AnalyticsLogger map holds the amount as a Double. The Adjust map below holds
            // only strings, and the amount and currency go to trackRevenue as separate arguments.
            Map<String, Object> event2 = new HashMap<>();
            event2.put(StringFogHelper.decode("", ""), getMediationAdapterName(responseInfo));
            event2.put(StringFogHelper.decode("", ""), ad_place);
            event2.put(StringFogHelper.decode("", ""), event);
            event2.put(StringFogHelper.decode("", ""), adUnit);
            event2.put(StringFogHelper.decode("", ""), adValue.getCurrencyCode());
            event2.put(StringFogHelper.decode("", ""), (double) adValue.getValueMicros() / 1000000);
            AnalyticsLogger.getInstance().logEvent2(event2);
            Map<String, String> revenue = new HashMap<>();
            revenue.put(StringFogHelper.decode("", ""), AdEventLogger.getMediationAdapterName(responseInfo));
            revenue.put(StringFogHelper.decode("", ""), event);
            revenue.put(StringFogHelper.decode("", ""), adUnit);
            revenue.put(StringFogHelper.decode("", ""), additionPlace == null ? "" : additionPlace);
            revenue.put(StringFogHelper.decode("", ""), String.valueOf(adValue.getPrecisionType()));
            AdjustTracker.getInstance().trackRevenue((double) adValue.getValueMicros() / 1000000, adValue.getCurrencyCode(), revenue);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Entry point for paid revenue that drives the stored totals: logs the converted amount, then
     * runs the daily thresholds, the 0.01 batch and the config events in that order. Each of those
     * three has its own try block, so one failing does not stop the next. A null adValue returns
     * before anything happens.
     */
    public static void logPaidRevenue(AdValue adValue, String unitId) {
        if (adValue == null) return;
        try {
            final Bundle params = new Bundle();
            double amount = (double) adValue.getValueMicros() / 1000000;
            params.putDouble(StringFogHelper.decode("", ""), amount);
            params.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            // The raw micros are sent too, as a double, next to the converted amount.
            params.putDouble(StringFogHelper.decode("", ""), adValue.getValueMicros());
            params.putString(StringFogHelper.decode("", ""), String.valueOf(adValue.getPrecisionType()));
            params.putString(StringFogHelper.decode("", ""), unitId);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
            DebugLog.logInfo(StringFogHelper.decode("", "") + amount + StringFogHelper.decode("", "") + "true");
            // 自定义阈值逻辑
            applyThresholdRewards(AdConfig.appContext, amount);
            // 自定义每日广告预估价
            updateDailyRevenue(AdConfig.appContext, amount);
            // 自定义配置事件
            updateConfigRewards(AdConfig.appContext, amount);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Emits the batch total from accumulateRevenue; the float is widened to double for the Bundle.
     */
    private static void logAccumulatedRevenue(float amount) {
        try {
            final Bundle params = new Bundle();
            params.putDouble(StringFogHelper.decode("", ""), amount);
            params.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Emits the batch total from updateDailyRevenue as one double and one fixed string.
     */
    private static void logDailyRevenue(float amount) {
        try {
            final Bundle params = new Bundle();
            params.putDouble(StringFogHelper.decode("", ""), amount);
            params.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(StringFogHelper.decode("", ""), params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Example: stored 0.004 plus 0.003 gives 0.007, which is kept; a later 0.005 makes 0.012,
     * which is logged, and the stored value returns to 0, so any excess over 0.01 is not carried
     * forward. A null context returns without a change.
     */
    private static void accumulateRevenue(Context context, double amount) {
        if (context == null) return;
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            float accumulated = prefs.getFloat(accumulatedKey, 0f);
            // Compound assignment narrows the double sum back to float, so the total keeps float
            // precision.
            accumulated += amount;
            // report once the accumulated amount reaches 0.01, then start over
            if (accumulated >= 0.01) {
                DebugLog.logInfo(StringFogHelper.decode("", "") + accumulated);
                logAccumulatedRevenue(accumulated);
                editor.putFloat(accumulatedKey, 0f);
            } else {
                editor.putFloat(accumulatedKey, accumulated);
            }
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * No date is checked here. This is a second 0.01 batch under its own key, separate from
     * accumulateRevenue. Example: stored 0.006 plus 0.006 gives 0.012, which is logged and
     * cleared; stored 0.002 plus 0.003 gives 0.005, which is saved.
     */
    private static void updateDailyRevenue(Context context, double amount) {
        if (context == null) return;
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            float daily = (float) (prefs.getFloat(dailyRevenueKey, 0f) + amount);
            if (daily >= 0.01) {
                logDailyRevenue(daily);
                editor.putFloat(dailyRevenueKey, 0f);
            } else {
                editor.putFloat(dailyRevenueKey, daily);
            }
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cached on first use and reused for every later call, whatever context is passed then.
     */
    private static SharedPreferences prefs;

    /**
     * A null context falls back to AdConfig.appContext. The file is opened in private mode and
     * wrapped in LenientPreferences, and only the context of the first call is used to open it.
     */
    private static SharedPreferences getPrefs(Context context) {
        if (context == null) context = AdConfig.appContext;
        if (prefs == null) {
            prefs = new LenientPreferences(context.getSharedPreferences(LenientPreferences.fileName(StringFogHelper.decode("", ""), AdEventLogger.class), Context.MODE_PRIVATE));
        }
        return prefs;
    }

    /**
     * Returns true when the stored date string is empty or differs, ignoring case, from today's
     * date formatted in the default locale. It then stores today, so later calls on the same day
     * return false. Any exception also returns true, which makes applyThresholdRewards restart the
     * day's total. It writes through its own editor, separate from the caller's.
     */
    private static boolean isNewDayAndMark(Context context) {
        try {
            SharedPreferences prefs = getPrefs(context);
            String lastDate = prefs.getString(dateKey, "");
            String today = new SimpleDateFormat(StringFogHelper.decode("", ""), Locale.getDefault()).format(new Date());
            boolean isNew = TextUtils.isEmpty(lastDate) || (lastDate != null && !lastDate.equalsIgnoreCase(today));
            if (isNew) {
                prefs.edit().putString(dateKey, today).apply();
            }
            return isNew;
        } catch (Exception ex) {
            ex.printStackTrace();
            return true;
        }
    }

    /**
     * Keeps one revenue total per calendar day and fires an event each time that total crosses a
     * threshold. The new-day check runs before the amount is added, so the first call of a day
     * starts from zero and clears the reported index. The new total is saved before any event
     * fires.
     */
    public static void applyThresholdRewards(Context context, double revenue) {
        if (context == null) return;
        try {
            if (thresholds == null || thresholds.length < 5) return;
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            float accumulated = prefs.getFloat(revenueKey, 0f);
            // index of the last reported threshold, -1 when none
            int lastIndex = prefs.getInt(lastIndexKey, -1);
            if (isNewDayAndMark(context)) {
                accumulated = 0f;
                lastIndex = -1;
                editor.putInt(lastIndexKey, lastIndex);
            }
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + lastIndex + StringFogHelper.decode("", "") + revenue);
            // An event fires only when previous is below a threshold and the new total reaches it,
            // so each threshold fires at most once per day. Example with thresholds 0.1, 0.2, 0.5,
            // 1 and 2: previous 0.15 plus revenue 0.4 gives 0.55 with lastIndex 0, so indexes 1
            // and 2 both fire in one call and 2 is stored.
            double previous = accumulated;
            accumulated = (float) (revenue + previous);
            editor.putFloat(revenueKey, accumulated);
            editor.apply();

            // all thresholds already reported
            if (lastIndex >= 4) {
                return;
            }

            int triggeredIndex = -1;
            for (int i = 0; i < thresholds.length; i++) {
                // Thresholds at or below the last reported index are skipped even if they are
                // crossed again.
                if (lastIndex >= i) continue;
                double t = thresholds[i];
                if (previous < t && accumulated >= t) {
                    Bundle params = new Bundle();
                    params.putDouble(StringFogHelper.decode("", ""), thresholds[i]);
                    params.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                    String eventName;
                    // Indexes 0 to 3 each have their own event name; index 4 and any later index
                    // share the default name.
                    switch (i) {
                        case 0:
                            eventName = StringFogHelper.decode("", "");
                            break;
                        case 1:
                            eventName = StringFogHelper.decode("", "");
                            break;
                        case 2:
                            eventName = StringFogHelper.decode("", "");
                            break;
                        case 3:
                            eventName = StringFogHelper.decode("", "");
                            break;
                        default:
                            eventName = StringFogHelper.decode("", "");
                            break;
                    }
                    DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + eventName + StringFogHelper.decode("", "") + accumulated);
                    FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventName, params);
                    triggeredIndex = i;
                }
            }
            // Only the highest index fired in this call is saved, through the same editor whose
            // earlier changes were already applied.
            if (triggeredIndex > -1) {
                editor.putInt(lastIndexKey, triggeredIndex).apply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs three passes over the new amount. First, each non-single bean in thresholdConfigs keeps
     * its own total under its event name and fires whenever that total reaches its threshold, then
     * starts again from zero; single beans are passed over here. Then the short and long lists are
     * each applied only while the time since first seen is inside their window. The first pass has
     * its own try block, so a failure there does not stop the windowed lists.
     */
    private static void updateConfigRewards(Context context, double amount) {
        if (context == null) return;
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            try {
                if (thresholdConfigs != null && !thresholdConfigs.isEmpty()) {
                    for (int i = 0; i < thresholdConfigs.size(); i++) {
                        AdrConfigBean configBean = thresholdConfigs.get(i);
                        // Example: stored 0.7 plus 0.4 gives 1.1; with a threshold of 1.0 the
                        // event fires with 1.1 and the total is reset to 0, so the overshoot is
                        // dropped.
                        float eventAmount = (float) (prefs.getFloat(configBean.getEventName(), 0f) + amount);
                        if (!configBean.isSingleEvent()) {
                            if (eventAmount >= configBean.getValueThreshold()) {
                                logThresholdEvent(eventAmount, configBean.getEventName(), configBean.isSingleEvent(), configBean.getTimeLimit());
                                DebugLog.logInfo(StringFogHelper.decode("", "") + eventAmount + StringFogHelper.decode("", "") + amount + StringFogHelper.decode("", "") + configBean.getEventName());
                                editor.putFloat(configBean.getEventName(), 0);
                            } else {
                                editor.putFloat(configBean.getEventName(), eventAmount);
                            }
                            editor.apply();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // When recordFirstLaunch has never run this is 0, and the elapsed time below then
            // equals the full current epoch time.
            long firstSeenMillis = getFirstSeenMillis(context);
            long currentTimeMillis = System.currentTimeMillis();

            if (shortTermConfigs != null && !shortTermConfigs.isEmpty()) {
                // The first bean's time limit, in hours, sets the window for the whole list.
                // Example: a limit of 24 gives 86,400,000 ms, and a first-seen time 3 hours ago
                // gives 10,800,000 ms, which is inside the window. A negative difference, from a
                // clock set back, also skips the list.
                int limit = shortTermConfigs.get(0).getTimeLimit();
                long shortTermTimeThreshold = (long) limit * ONE_HOUR_MILLIS;
                long dValue = currentTimeMillis - firstSeenMillis;
                if (dValue > 0 && dValue < shortTermTimeThreshold) {
                    DebugLog.logInfo(StringFogHelper.decode("", ""));
                    applyEventConfigs(context, amount, shortTermConfigs);
                }
            }

            // Same window test using the long list's own first limit; both lists apply to the same
            // amount when both windows are open.
            if (longTermConfigs != null && !longTermConfigs.isEmpty()) {
                int limit = longTermConfigs.get(0).getTimeLimit();
                long longTermTimeThreshold = (long) limit * ONE_HOUR_MILLIS;
                long dValue = currentTimeMillis - firstSeenMillis;
                if (dValue > 0 && dValue < longTermTimeThreshold) {
                    DebugLog.logInfo(StringFogHelper.decode("", ""));
                    applyEventConfigs(context, amount, longTermConfigs);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps one running total per list under the first bean's event name and walks the beans in
     * order, firing each one whose threshold the total has just crossed. The total is saved before
     * the check, and after the last index has fired, later amounts still add to the total but fire
     * nothing. Unlike applyThresholdRewards, nothing here resets by date. Example: thresholds 0.5,
     * 1.0 and 2.0, stored 0.8, amount 0.3, lastIndex 0: the total of 1.1 crosses only 1.0, so
     * index 1 fires and is stored.
     */
    private static void applyEventConfigs(Context context, double amount, ArrayList<AdrConfigBean> configBeans) {
        try {
            if (context == null || configBeans == null || configBeans.isEmpty()) return;
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();

            String eventName = configBeans.get(0).getEventName();
            // the progress of the whole list is stored under the first event's name
            String indexKey = StringFogHelper.decode("", "") + eventName;
            int lastIndex = prefs.getInt(indexKey, -1);

            float eventAmount = prefs.getFloat(eventName, 0f);
            float totalAmount = (float) (eventAmount + amount);
            DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + lastIndex + StringFogHelper.decode("", "") + amount + StringFogHelper.decode("", "") + eventAmount);

            editor.putFloat(eventName, totalAmount);
            editor.apply();

            // lastIndex at size minus one means every bean has already fired.
            if (lastIndex >= configBeans.size() - 1) {
                return;
            }

            int triggeredIndex = -1;
            for (int i = 0; i < configBeans.size(); i++) {
                if (lastIndex >= i) continue;
                AdrConfigBean configBean = configBeans.get(i);
                double threshold = configBean.getValueThreshold();
                // eventAmount is the total before this amount, so a threshold fires only on the
                // call that crosses it.
                if (eventAmount < threshold && totalAmount >= threshold) {
                    // eventName is reused for the fired bean's own name; the storage keys were
                    // built earlier, so this does not move them.
                    eventName = configBean.getEventName();
                    DebugLog.logInfoTagged(StringFogHelper.decode("", ""), StringFogHelper.decode("", "") + eventName + StringFogHelper.decode("", "") + totalAmount);
                    logThresholdEvent(totalAmount, eventName, configBean.isSingleEvent(), configBean.getTimeLimit());
                    triggeredIndex = i;
                }
            }
            if (triggeredIndex > -1) {
                editor.putInt(indexKey, triggeredIndex).apply();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Skips null or empty names. Otherwise it sends the value, a fixed string, the single flag, a
     * constant 1 and the bean's time limit as an int.
     */
    private static void logThresholdEvent(double value, String eventName, boolean single, int duration) {
        try {
            if (TextUtils.isEmpty(eventName)) return;
            Bundle params = new Bundle();
            params.putDouble(StringFogHelper.decode("", ""), value);
            params.putString(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
            params.putBoolean(StringFogHelper.decode("", ""), single);
            params.putFloat(StringFogHelper.decode("", ""), 1);
            params.putInt(StringFogHelper.decode("", ""), duration);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventName, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * recordFirstLaunch reads this flag, so it must be set before that call to change what is
     * stored.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * True only when a first-seen time exists and fewer than the given number of hours have passed
     * since it; a stored 0 always gives false.
     */
    private boolean isWithinHours(Context context, int hours) {
        final long firstSeen = getFirstSeenMillis(context);
        return firstSeen > 0 && (System.currentTimeMillis() - firstSeen < (long) hours * 60 * 60 * 1000);
    }

    /**
     * Returns 0 until recordFirstLaunch has stored a time.
     */
    public static long getFirstSeenMillis(Context context) {
        return getPrefs(context).getLong(firstSeenKey, 0);
    }

    /**
     * Writes the first-seen time once; later calls see a non-zero value and do nothing. With
     * enabled true the stored time is one hour before now, so the windows in updateConfigRewards
     * start with an hour already elapsed: a 24-hour limit then closes 23 hours after this call.
     */
    public static void recordFirstLaunch(Context context) {
        if (getFirstSeenMillis(context) == 0) {
            if (enabled) {
                getPrefs(context).edit().putLong(firstSeenKey, System.currentTimeMillis() - ONE_HOUR_MILLIS).apply();
            } else {
                getPrefs(context).edit().putLong(firstSeenKey, System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * Feeds accumulateRevenue from either an AdValue or a caller cpm. A non-null adValue always
     * wins, with its micros divided by one million; otherwise cpm is used as given. Example:
     * adValue null and cpm 0.002 adds 0.002, while an adValue of 3,000 micros adds 0.003 whatever
     * cpm was. It returns early only when adValue is null and cpm is zero or below.
     */
    public static void recordRevenue(AdValue adValue, double cpm) {
        if (adValue == null && cpm <= 0) return;
        try {
            if (adValue != null) {
                cpm = adValue.getValueMicros() / 1000000.0;
            }
            DebugLog.logInfo(StringFogHelper.decode("", "") + cpm + StringFogHelper.decode("", "") + (adValue != null));
            accumulateRevenue(AdConfig.appContext, cpm);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps the adapter class name to a short label by checking substrings in order, so the first
     * match wins when a name contains several. Unmatched names are returned whole, and a null
     * responseInfo or an empty class name gives the default label.
     */
    public static String getMediationAdapterName(ResponseInfo responseInfo) {
        String adapterName = StringFogHelper.decode("", "");
        if (responseInfo != null) {
            String adSourceName = responseInfo.getMediationAdapterClassName();
            if (!TextUtils.isEmpty(adSourceName)) {
                if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else if (adSourceName.contains(StringFogHelper.decode("", ""))) {
                    adapterName = StringFogHelper.decode("", "");
                } else {
                    adapterName = adSourceName;
                }
            }
        }
        return adapterName;
    }


    /**
     * Thin wrapper that puts two string params under caller keys, with no null checks and no debug
     * print.
     */
    public static void logTwoKeyEvent(String eventKeyA, String keyA, String valueA, String keyB, String valueB){
        try {
            final Bundle params = new Bundle();
            params.putString(keyA, valueA);
            params.putString(keyB, valueB);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventKeyA, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sends a single key and value exactly as given.
     */
    public static void logKeyValueEvent(String eventKey, String key, String value){
        try {
            final Bundle params = new Bundle();
            params.putString(key, value);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventKey, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the event with an empty Bundle rather than null.
     */
    public static void logPlainEvent(String eventKey){
        try {
            final Bundle params = new Bundle();
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventKey, params);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each pair goes through putSplitString, so long values are spread over numbered keys. A later
     * pair with the same key overwrites an earlier one.
     */
    @SafeVarargs
    public static void logPairsEvent(String eventKey, Pair<String, String>... pairs){
        try {
            final Bundle params = new Bundle();
            for (Pair<String, String> pair : pairs) {
                String key = pair.first;
                String value = pair.second;
                putSplitString(params, key, value);
            }
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventKey, params);
        }catch (Exception ex) {
            // failures are ignored silently
        }
    }

    // values longer than 100 characters are spread over key, key1, key2, ...
    private static void putSplitString(Bundle bundle, String key, String value) {
        // Example: 250 characters yield chunks of 100, 100 and 50, while exactly 100 characters
        // are not split. A null value is put as null.
        if (value != null && value.length() > 100) {
            ArrayList<String> values = splitByLength(value);
            for (int x = 0; x < values.size(); x++) {
                if (x == 0) {
                    bundle.putString(key, values.get(x));
                } else {
                    bundle.putString(key + x, values.get(x));
                }
            }
        } else {
            bundle.putString(key, value);
        }
    }

    /**
     * Cuts 100-character pieces from the front, at most 100 of them, and whatever remains becomes
     * the last element even if it is longer than 100. Example: 10,200 characters give 100 pieces
     * of 100 and a final piece of 200. An empty remainder is not added.
     */
    private static ArrayList<String> splitByLength(String paramValue) {
        ArrayList<String> values = new ArrayList<>();
        try {
            int index = 0;
            while (paramValue.length() > 100) {
                if (index >= 100) {
                    break;
                }
                values.add(paramValue.substring(0, 100));
                paramValue = paramValue.substring(100);
                index++;
            }
            if (!TextUtils.isEmpty(paramValue)) {
                values.add(paramValue);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return values;
    }
}
