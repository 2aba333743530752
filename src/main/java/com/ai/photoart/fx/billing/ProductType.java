package com.ai.photoart.fx.billing;

import androidx.annotation.StringDef;

import com.android.billingclient.api.BillingClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kind of a store product: subscription or one-time (in-app) purchase.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP})
public @interface ProductType {
}
