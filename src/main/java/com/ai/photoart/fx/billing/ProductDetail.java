/*
 * Read-only holder of a product the server sells; getPrice and getPriceAmount return the same
 * field. BillingItem compares the price, trial price and original price to choose its display
 * strings.
 */
package com.ai.photoart.fx.billing;

/**
 * A product the app's server sells: id, kind ({@link ProductType}), prices, subscription period and credits.
 */
public class ProductDetail {

    private String productId;
    private String productType;
    private int type;
    private float price;
    /**
     * BillingItem treats a value above 0 and below the price as a subscription's introductory
     * price.
     */
    private float trialPrice;
    private float originalPrice;
    private String period;
    private int credits;

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public int getType() {
        return type;
    }

    public float getPrice() {
        return price;
    }

    public float getPriceAmount() {
        return price;
    }

    public float getTrialPrice() {
        return trialPrice;
    }

    public float getOriginalPriceAmount() {
        return originalPrice;
    }

    public String getPeriod() {
        return period;
    }

    public int getCredits() {
        return credits;
    }
}
