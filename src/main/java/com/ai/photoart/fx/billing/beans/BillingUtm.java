/*
 * Immutable record of where a purchase began, built only through obtain. BillingLauncher reads
 * just its source tag.
 */
package com.ai.photoart.fx.billing.beans;

import android.content.Context;

import com.ai.photoart.fx.beans.PhotoStyle;

/**
 * Where a purchase was started from: the source tag, the page and the style being made.
 */
public class BillingUtm {
    private final String utmSource;
    private final String page;
    private final String businessType;
    private final String styleId;

    private BillingUtm(String utmSource, String page, String businessType, String styleId) {
        this.utmSource = utmSource;
        this.page = page;
        this.businessType = businessType;
        this.styleId = styleId;
    }

    public static BillingUtm obtain(Context context, String utmSource, PhotoStyle photoStyle) {
        // The page is the simple class name of the context passed in, so an activity gives its own
        // name while an application context gives the application class's name. A null context or
        // style leaves the matching fields null.
        return new BillingUtm(utmSource,
                context == null ? null : context.getClass().getSimpleName(),
                photoStyle == null ? null : photoStyle.getBusinessType(),
                photoStyle == null ? null : photoStyle.getStyleId());
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getPage() {
        return page;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getStyleId() {
        return styleId;
    }
}
