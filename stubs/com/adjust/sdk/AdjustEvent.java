// Stand-in for the Adjust attribution SDK, not served by Maven Central: one tracked event with its revenue and parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values are only stored, and Adjust.trackEvent in this stub ignores the event, unlike the SDK,
 * which sends it.
 */
public class AdjustEvent {

    private final String eventToken;
    private Double revenue;
    private String currency;
    private String productId;
    private String orderId;
    private String purchaseToken;
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
