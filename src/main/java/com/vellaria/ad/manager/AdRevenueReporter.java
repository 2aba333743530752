/*
 * Forwards ad paid-event values to the Facebook app-events logger as purchases, through one lazily
 * created shared instance. The logger is built only once the Facebook SDK reports itself
 * initialized. If the SDK was not ready when the instance was constructed, reportPaidEvent retries
 * creating the logger on each call and returns without logging until that succeeds. Any failure
 * while reporting is caught and printed, so callers never see an exception.
 */
package com.vellaria.ad.manager;

import com.ai.photoart.fx.StringFogHelper;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import com.vellaria.ad.util.DebugLog;

import java.math.BigDecimal;
import java.util.Currency;

public final class AdRevenueReporter {
    private static final String logTag = StringFogHelper.decode("", "");

    private static AdRevenueReporter instance = null;

    public static AdRevenueReporter getInstance() {
        if (instance == null) {
            synchronized (AdRevenueReporter.class) {
                if (instance == null) {
                    instance = new AdRevenueReporter();
                }
            }
        }
        return instance;
    }

    private AppEventsLogger logger;

    private AdRevenueReporter() {
        initLogger();
    }

    private void initLogger() {
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        logger = AppEventsLogger.newLogger(AdConfig.appContext);
    }

    public void reportPaidEvent(AdValue adValue) {
        try {
            if (!FacebookSdk.isInitialized()) {
                return;
            }

            if (logger == null) {
                initLogger();
                if (logger == null) {
                    return;
                }
            }

            // Converts micros to currency units: 1,500,000 micros becomes 1.5. An unknown currency
            // code makes the next line throw, which the catch below absorbs.
            BigDecimal bigDecimalValue = BigDecimal.valueOf(adValue.getValueMicros() / 1000000.0);
            Currency currency = Currency.getInstance(adValue.getCurrencyCode());
            logger.logPurchase(bigDecimalValue, currency);
            DebugLog.logInfoTagged(logTag, StringFogHelper.decode("", "") + adValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
