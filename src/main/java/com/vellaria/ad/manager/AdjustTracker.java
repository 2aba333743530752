/*
 * Sends ad revenue to the Adjust SDK as an AdjustEvent built from an event token that the caller
 * supplies. getInstance lazily creates one shared instance with double-checked locking.
 * setEventToken must be called first, because trackRevenue returns without sending anything while
 * the token is empty.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ai.photoart.fx.StringFogHelper;

import java.util.Map;

public class AdjustTracker {
    private static final String revenueToken = StringFogHelper.decode("", "");
    private static final String appToken = StringFogHelper.decode("", "");
    private static AdjustTracker instance = null;
    private String eventToken;

    private AdjustTracker() {
    }

    public static AdjustTracker getInstance() {
        if (null == instance) {
            synchronized (AdjustTracker.class) {
                if (null == instance) {
                    instance = new AdjustTracker();
                }
            }
        }
        return instance;
    }

    public void trackRevenue(double purchaseAmount, String currency, Map<String, String> params) {
        try {
            // A null or empty token means no event is sent.
            if (TextUtils.isEmpty(eventToken)) {
                return;
            }
            AdjustEvent adjustEvent = new AdjustEvent(eventToken);
            adjustEvent.setRevenue(purchaseAmount, currency);
            // params must be non-null. Each entry becomes a partner parameter, and any exception,
            // including one from a null map, is printed and swallowed.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                adjustEvent.addPartnerParameter(entry.getKey(), entry.getValue());
            }
            Adjust.trackEvent(adjustEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEventToken(String eventToken) {
        this.eventToken = eventToken;
    }
}
