/*
 * Records analytics events by lower-casing enum constant names and passing them to
 * AnalyticsHelper, either as a bare event or as an event with one parameter. One shared instance
 * keeps state across calls. The ad type from trackAdShow is read by setAdResult until reset clears
 * it. One request start and one generation start are each set by a start method and consumed by
 * the matching end method. The stateful methods synchronize on the instance, so a start and its
 * end may come from different threads.
 */
package com.ai.photoart.fx.common.utils;

import android.os.SystemClock;

import java.util.Locale;

/**
 * Analytics events of the app's pages (clicks, ad shows, request and generate timings),
 * logged through {@link AnalyticsHelper}.
 */
public class EventTracker {

    public enum EventName {
        ENTER_TOOL, CLICK_EVENT, STYLE_SELECT, STYLE_CLICK, GENERATE_CLICK, EDIT_FROM_AVATAR, FACEME_GENERATE,
        RECOMMEND_CLICK, RECOMMEND_TAP, HOME_RECOMMEND, BANNER_TAP, HOME_BANNER_CLICK, TOOL_PREVIEW,
        PUSH_CLICK, DEEPLINK_CLICK, POPUP_CLICK, FACE_CHANGE_CLICK, FEATURE_CLICK,
        AD_SHOW, AD_RESULT, REQUEST_DURATION, GENERATE_DURATION, GENERATE_ERROR
    }

    public enum AdType {
        INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL
    }

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile EventTracker instance;

    private AdType adType;
    private String adSlot;
    private long requestStart;
    private String timingKey;
    private long timingStart;

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    private static String nameOf(Enum<?> value) {
        // Locale.ROOT keeps the lower-casing independent of the device language, so AD_SHOW
        // becomes "ad_show" on every device.
        return value.name().toLowerCase(Locale.ROOT);
    }

    public void logEvent(EventName eventName) {
        AnalyticsHelper.logFirebaseEvent(nameOf(eventName));
    }

    public synchronized void trackAdShow(AdType type, String slot) {
        adType = type;
        adSlot = slot;
        AnalyticsHelper.logFirebaseParam(nameOf(EventName.AD_SHOW), nameOf(type), slot);
    }

    public synchronized void setAdResult(boolean rewarded) {
        // Logs only between trackAdShow and reset; the type is not cleared here, so a second call
        // logs a second result.
        if (adType != null) {
            AnalyticsHelper.logFirebaseParam(nameOf(EventName.AD_RESULT), nameOf(adType), rewarded);
        }
    }

    public synchronized void reset() {
        adType = null;
        adSlot = null;
    }

    public synchronized void onRequestStart() {
        requestStart = SystemClock.elapsedRealtime();
    }

    public synchronized void onRequestEnd() {
        // Zero means no start is pending, so an end without a start logs nothing. For example, a
        // start at 10000 ms and an end at 12500 ms logs 2500, then resets, so a repeated end is
        // ignored.
        if (requestStart > 0) {
            long elapsed = SystemClock.elapsedRealtime() - requestStart;
            requestStart = 0;
            AnalyticsHelper.logFirebaseParam(nameOf(EventName.REQUEST_DURATION), nameOf(EventName.REQUEST_DURATION), elapsed);
        }
    }

    public synchronized void startTiming(String key) {
        timingKey = key;
        timingStart = SystemClock.elapsedRealtime();
    }

    public synchronized void endTiming() {
        if (timingStart > 0) {
            long elapsed = SystemClock.elapsedRealtime() - timingStart;
            timingStart = 0;
            // String.valueOf turns a null key from startTiming into the text "null" instead of
            // throwing.
            AnalyticsHelper.logFirebaseParam(nameOf(EventName.GENERATE_DURATION), String.valueOf(timingKey), elapsed);
        }
    }

    public void reportError() {
        logEvent(EventName.GENERATE_ERROR);
    }
}
