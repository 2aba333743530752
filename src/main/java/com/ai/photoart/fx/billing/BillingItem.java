/*
 * Wraps a ProductDetail with three display strings that the constructor computes once and setters
 * can later replace. Equality and hashing go by product id only, so two items for the same product
 * collapse into one in sets and maps.
 */
package com.ai.photoart.fx.billing;

import com.android.billingclient.api.BillingClient;

import java.text.NumberFormat;
import java.util.Objects;

/**
 * A product shown on the billing pages: the server's product and its display prices
 * (formatted from the server's amounts until the store's prices are set).
 */
public class BillingItem {

    private final ProductDetail productDetail;
    private String price;
    private String originalPrice;
    private String discount;

    public BillingItem(ProductDetail productDetail) {
        this.productDetail = productDetail;
        this.price = format(productDetail.getPrice());
        // The original price is shown only when it is strictly above the price: 9.99 against 4.99
        // gives "9.99", and equal amounts give null.
        this.originalPrice = productDetail.getOriginalPriceAmount() > productDetail.getPrice()
                ? format(productDetail.getOriginalPriceAmount()) : null;
        // Set only for a subscription whose trial price lies strictly between 0 and the price.
        // Trial 0.99 with price 4.99 gives "0.99"; trial 0, or an in-app product, gives null.
        this.discount = isSubscription() && productDetail.getTrialPrice() > 0
                && productDetail.getTrialPrice() < productDetail.getPrice() ? format(productDetail.getTrialPrice()) : null;
    }

    private static String format(float amount) {
        // Uses the default locale, so 4.5 shows as "4.50" or "4,50" depending on the device,
        // always with exactly two fraction digits.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        return numberFormat.format(amount);
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public String getProductId() {
        return productDetail.getProductId();
    }

    public boolean isSubscription() {
        return BillingClient.ProductType.SUBS.equals(productDetail.getProductType());
    }

    public boolean isTrial() {
        return productDetail.getTrialPrice() <= 0;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    // price of the first (introductory) period of a subscription, or null
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BillingItem)) return false;
        // Compares product ids only, so prices set later don't affect equality, and two items
        // whose ids are both null count as equal.
        return Objects.equals(getProductId(), ((BillingItem) o).getProductId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getProductId());
    }
}
