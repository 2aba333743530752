/*
 * Single static entry that opens BillingCreditsActivity, passing only the utm's source tag, or
 * null when no utm is given.
 */
package com.ai.photoart.fx.billing;

import android.content.Context;

import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.ui.billing.BillingCreditsActivity;

/**
 * Opens the page where the user buys credits.
 */
public class BillingLauncher {

    private BillingLauncher() {
    }

    public static void startPurchase(Context context, BillingUtm utm) {
        BillingCreditsActivity.start(context, utm == null ? null : utm.getUtmSource());
    }
}
