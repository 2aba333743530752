/*
 * Sends one named event with caller-supplied values to AppsFlyer through a single lazily created
 * shared instance. logEvent2 passes the application context held in AdConfig, the fixed event name
 * and the given map to AppsFlyerLib. Any exception thrown while submitting is caught and printed,
 * so callers never see it.
 */
package com.vellaria.ad.manager;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public final class AnalyticsLogger {

    private static final String TAG = StringFogHelper.decode("", "");

    private static final String eventName = StringFogHelper.decode("", "");

    /**
     * Null until the first getInstance call, which creates it under the class lock and then
     * returns that same object on every later call.
     */
    private static AnalyticsLogger instance = null;
    private AnalyticsLogger() {

    }

    // get instance
    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            synchronized (AnalyticsLogger.class) {
                if (instance == null) {
                    instance = new AnalyticsLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 记录事件
     *
     * @param eventValues event values
     */
    public void logEvent2(Map<String, Object> eventValues) {
        try {
            // The SDK reports the outcome later through the listener, so a delivery error ends up
            // in onError rather than in the catch below, which only sees exceptions thrown while
            // submitting.
            AppsFlyerLib.getInstance().logEvent(
                    AdConfig.appContext,
                    eventName,
                    eventValues,
                    new AppsFlyerRequestListener() {

                        @Override
                        public void onSuccess() {
                            StringFogHelper.decode("", "");
                            StringFogHelper.decode("", "");
                        }

                        @Override
                        public void onError(int errorCode, @NonNull String errorDesc) {
                            StringFogHelper.decode("", "");
                            new StringBuilder()
                                    .append(StringFogHelper.decode("", ""))
                                    .append(errorCode)
                                    .append(StringFogHelper.decode("", ""))
                                    .append(errorDesc);

                        }
                    }
            );
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
