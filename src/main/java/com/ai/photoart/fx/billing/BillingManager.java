/*
 * Keeps the app's VIP state and the store prices of its products in step with Google Play Billing,
 * and acts as the listener passed to each BillingManager2 it creates. Purchases start in purchase
 * or one of the purchaseBasic, purchasePlus and purchasePremium methods, which create the
 * connection on demand and hand a product id to BillingManager2. Its callbacks come back here:
 * owned subscription products map to a VIP type, which is saved in settings, switches the ad
 * setting and may trigger a user sync. Price and period details are cached in fields for the
 * getters and filled by one of two query paths, depending on what the connection supports. One
 * pending order and its callback wait between purchase and the store's answer, and
 * finishPendingOrder hands the response code back once.
 */
package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.SettingsState;
import com.ai.photoart.fx.ui.billing.BillingActivity;
import com.ai.photoart.fx.users.UserManager2;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdEventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class BillingManager implements BillingManager2.UpdatesListener {

    private static final String TAG = StringFogHelper.decode("", "");

    /**
     * These four ids are not part of any query or purchase in this class; only the six product ids
     * below are.
     */
    public static final String skuBackup1 = StringFogHelper.decode("", "");

    public static final String skuBackup2 = StringFogHelper.decode("", "");

    public static final String skuBackup3 = StringFogHelper.decode("", "");

    public static final String skuBackup4 = StringFogHelper.decode("", "");

    /**
     * The six product ids share one decoded prefix and differ only by the appended digit 1 to 6.
     * The first three are the subscription tiers recognised in purchase callbacks; the other three
     * only receive prices.
     */
    public static final String skuBasic = StringFogHelper.decode("", "") + 1;

    public static final String skuPlus = StringFogHelper.decode("", "") + 2;

    public static final String skuPremium = StringFogHelper.decode("", "") + 3;

    public static final String skuAddOnA = StringFogHelper.decode("", "") + 4;

    public static final String skuAddOnB = StringFogHelper.decode("", "") + 5;

    public static final String skuAddOnC = StringFogHelper.decode("", "") + 6;

    /**
     * Created lazily by getInstance; all state below lives on this one object.
     */
    private static BillingManager instance = null;

    /**
     * Null until initClient, launchBilling or reset creates it, and null again after disconnect.
     * The callbacks check it before doing any work, so answers that arrive after a disconnect are
     * ignored.
     */
    private BillingManager2 billingHelper;

    /**
     * These fixed amounts, not the store's localized prices, are what the purchase analytics and
     * revenue records report.
     */
    private final float basicPriceValue = 2.99f;

    private final float plusPriceValue = 4.99f;

    private final float premiumPriceValue = 29.99f;

    /**
     * Set by the purchaseX methods and cleared by reset; onPurchasesUpdated logs attribution only
     * while it is non-empty.
     */
    private String utmSource;

    // 正在支付的订单及其结束回调
    private ProductOrder pendingOrder;

    /**
     * Runs at most once per order, from finishPendingOrder or directly from purchase when the
     * store is unreachable.
     */
    private Runnable pendingOrderCallback;

    /**
     * Localized price strings shown to users; they hold the defaults set in the constructor until
     * a details query answers.
     */
    private String basicPrice;

    private String plusPrice;

    private String premiumPrice;

    private String addOnAPrice;

    private String addOnBPrice;

    private String addOnCPrice;

    // Billing periods of the subscriptions
    private String basicPeriod;

    private String plusPeriod;

    private String premiumPeriod;

    /**
     * Seeds defaults so the price getters never return null before the store has answered.
     */
    public BillingManager() {
        this.basicPrice = StringFogHelper.decode("", "");
        this.plusPrice = StringFogHelper.decode("", "");
        this.premiumPrice = StringFogHelper.decode("", "");
        this.addOnAPrice = StringFogHelper.decode("", "");
        this.addOnBPrice = StringFogHelper.decode("", "");
        this.addOnCPrice = StringFogHelper.decode("", "");
        this.basicPeriod = "";
        this.plusPeriod = "";
        this.premiumPeriod = "";
    }

    /**
     * Syncs the user from the server only when the type differs from the stored one; subscribe()
     * starts the request without waiting for it. The type is written to settings and the ad
     * setting is updated on every call, even when nothing changed.
     */
    private void applyVipType(@SettingsState int vipType) {
        if (vipType != SettingsManager.getVipType(App.context())) {
            UserManager2.syncUserInfo().subscribe(); // the server's user (status, credits) changes with it
        }
        SettingsManager.getInstance().updateVipType(vipType);
        AdConfig.setAdsEnabled(vipType != 0);
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, so later
     * calls return without locking.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the first product id, through getProducts on the product-details path and getSkus
     * otherwise. It returns null for a null purchase or an empty list; callers compare with
     * equalsIgnoreCase, so null simply matches no tier.
     */
    private String extractSku(Purchase purchase) {
        if (billingHelper.supportsProductDetails()) {
            if (purchase != null && purchase.getProducts().size() > 0) {
                return purchase.getProducts().get(0);
            }
        } else {
            if (purchase != null && purchase.getSkus().size() > 0) {
                return purchase.getSkus().get(0);
            }
        }
        return null;
    }

    /**
     * Callback for the legacy sku query. It ignores the answer unless the response code is 0 (OK)
     * and the list is non-null, and it skips ids that are not one of the six products.
     */
    private void handleSkuDetails(BillingResult billingResult, List list) {
        if (list != null && billingResult.getResponseCode() == 0) {
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                if (ObjectsCompat.equals(skuDetails.getSku(), skuBasic)) {
                    basicPrice = skuDetails.getPrice();
                    basicPeriod = skuDetails.getSubscriptionPeriod();
                } else if (ObjectsCompat.equals(skuDetails.getSku(), skuPlus)) {
                    plusPrice = skuDetails.getPrice();
                    plusPeriod = skuDetails.getSubscriptionPeriod();
                } else if (ObjectsCompat.equals(skuDetails.getSku(), skuPremium)) {
                    premiumPrice = skuDetails.getPrice();
                    premiumPeriod = skuDetails.getSubscriptionPeriod();
                } else if (ObjectsCompat.equals(skuDetails.getSku(), skuAddOnA)) {
                    addOnAPrice = skuDetails.getPrice();
                } else if (ObjectsCompat.equals(skuDetails.getSku(), skuAddOnB)) {
                    addOnBPrice = skuDetails.getPrice();
                } else if (ObjectsCompat.equals(skuDetails.getSku(), skuAddOnC)) {
                    addOnCPrice = skuDetails.getPrice();
                }
            }
        }
    }

    /**
     * Callback for the product-details query. Entries with an unknown product id are skipped, and
     * a failed or empty answer leaves every cached value as it was.
     */
    private void handleSubscriptionDetails(BillingResult billingResult, List list) {
        if (list == null || billingResult.getResponseCode() != 0) {
            return;
        }
        for (ProductDetails purchase : (List<ProductDetails>) list) {
            if (ObjectsCompat.equals(purchase.getProductId(), skuBasic)) {
                // Within each tier, every phase with a positive price overwrites the price, so the
                // last paid phase wins. A zero-priced phase supplies the period instead. For
                // example, phases of 0 micros over P3D and 4,990,000 micros over P1M give price
                // from the second and period P3D.
                List<ProductDetails.PricingPhase> list1 = billingHelper.getPricingPhases(purchase);
                if (list1 != null) {
                    // The period is cleared first so a subscription without a free phase ends up
                    // with an empty period rather than a stale one.
                    basicPeriod = "";
                    for (ProductDetails.PricingPhase o : list1) {
                        if (o.getPriceAmountMicros() > 0) {
                            basicPrice = o.getFormattedPrice();
                        } else {
                            basicPeriod = o.getBillingPeriod();
                        }
                    }
                }
            } else if (ObjectsCompat.equals(purchase.getProductId(), skuPlus)) {
                List<ProductDetails.PricingPhase> list2 = billingHelper.getPricingPhases(purchase);
                if (list2 != null) {
                    plusPeriod = "";
                    for (ProductDetails.PricingPhase o : list2) {
                        if (o.getPriceAmountMicros() > 0) {
                            plusPrice = o.getFormattedPrice();
                        } else {
                            plusPeriod = o.getBillingPeriod();
                        }
                    }
                }
            } else if (ObjectsCompat.equals(purchase.getProductId(), skuPremium)) {
                List<ProductDetails.PricingPhase> list3 = billingHelper.getPricingPhases(purchase);
                if (list3 != null) {
                    premiumPeriod = "";
                    for (ProductDetails.PricingPhase o : list3) {
                        if (o.getPriceAmountMicros() > 0) {
                            premiumPrice = o.getFormattedPrice();
                        } else {
                            premiumPeriod = o.getBillingPeriod();
                        }
                    }
                }
            } else if (ObjectsCompat.equals(purchase.getProductId(), skuAddOnA)) {
                // Add-ons cache only a price; any free phases are ignored and they have no period.
                List<ProductDetails.PricingPhase> list4 = billingHelper.getPricingPhases(purchase);
                if (list4 != null) {
                    for (ProductDetails.PricingPhase o : list4) {
                        if (o.getPriceAmountMicros() > 0) {
                            addOnAPrice = o.getFormattedPrice();
                        }
                    }
                }
            } else if (ObjectsCompat.equals(purchase.getProductId(), skuAddOnB)) {
                List<ProductDetails.PricingPhase> list5 = billingHelper.getPricingPhases(purchase);
                if (list5 != null) {
                    for (ProductDetails.PricingPhase o : list5) {
                        if (o.getPriceAmountMicros() > 0) {
                            addOnBPrice = o.getFormattedPrice();
                        }
                    }
                }
            } else if (ObjectsCompat.equals(purchase.getProductId(), skuAddOnC)) {
                List<ProductDetails.PricingPhase> list6 = billingHelper.getPricingPhases(purchase);
                if (list6 != null) {
                    for (ProductDetails.PricingPhase o : list6) {
                        if (o.getPriceAmountMicros() > 0) {
                            addOnCPrice = o.getFormattedPrice();
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by onBillingReady only when the connection does not support product details.
     */
    @Deprecated
    private void queryInAppDetails() {
        // The same six ids are asked for in one request as on the product-details path, so both
        // paths fill the same fields.
        final SkuDetailsResponseListener listener = (billingResult, list) -> handleSkuDetails(billingResult, list);
        billingHelper.querySkuDetailsAsync(StringFogHelper.decode("", ""),
                Arrays.asList(skuBasic, skuPlus, skuPremium, skuAddOnA, skuAddOnB, skuAddOnC),
                listener);
    }

    private void querySubscriptionDetails() {
        final ProductDetailsResponseListener response = (billingResult, list) -> handleSubscriptionDetails(billingResult, list);
        billingHelper.queryProductDetailsAsync(StringFogHelper.decode("", ""),
                Arrays.asList(skuBasic, skuPlus, skuPremium, skuAddOnA, skuAddOnB, skuAddOnC),
                response);
    }

    /**
     * The utmSource is kept so the matching purchase callback can attribute the sale. The
     * analytics events here are logged right after the purchase flow is requested, whatever the
     * outcome.
     */
    public void purchasePlus(Activity activity, String utmSource) {
        this.utmSource = utmSource;
        // Creates the connection if it does not exist yet, because startPurchase needs a
        // BillingManager2 instance.
        initClient(activity);
        billingHelper.startPurchase(skuPlus, StringFogHelper.decode("", ""), activity);
        if (!TextUtils.isEmpty(utmSource)) {
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    utmSource);
            String logMsg = StringFogHelper.decode("", "") + utmSource;
        }
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
    }

    /**
     * Same flow as purchasePlus, for the basic tier.
     */
    public void purchaseBasic(Activity activity, String utmSource) {
        this.utmSource = utmSource;

        initClient(activity);
        billingHelper.startPurchase(skuBasic, StringFogHelper.decode("", ""), activity);
        if (!TextUtils.isEmpty(utmSource)) {
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    utmSource);

            String logMsg = StringFogHelper.decode("", "") + utmSource;
        }
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
    }

    /**
     * Same flow as purchasePlus, for the premium tier.
     */
    public void purchasePremium(Activity activity, String utmSource) {
        this.utmSource = utmSource;
        initClient(activity);
        billingHelper.startPurchase(skuPremium, StringFogHelper.decode("", ""), activity);
        if (!TextUtils.isEmpty(utmSource)) {
            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                    StringFogHelper.decode("", ""),
                    utmSource);
            String logMsg = StringFogHelper.decode("", "") + utmSource;
        }
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
    }

    /**
     * Any error reported by BillingManager2 ends the pending order with that result code as its
     * status.
     */
    @Override
    public void onError(String msg, int resultCode) {
        finishPendingOrder(resultCode);
    }

    /**
     * Runs once the connection is ready and picks the details query the connection supports. The
     * following call is wrapped in a try block so an exception from it is printed instead of
     * escaping the callback.
     */
    @Override
    public void onBillingReady() {
        if (billingHelper != null) {
            if (billingHelper.supportsProductDetails()) {
                querySubscriptionDetails();
            } else {
                queryInAppDetails();
            }

            try {
                if (App.getInstance().getCurrentActivity() != null) {
                    billingHelper.launchManageSubscriptions(App.getInstance().getCurrentActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles newly completed purchases. Any transaction for one of the three tiers sets VIP type
     * 2, so several matching transactions give the same result. Analytics for each match run only
     * while utmSource is set.
     */
    @Override
    public void onPurchasesUpdated(List<Purchase> transactions) {
        if (billingHelper != null) {
            int purchaseVipType = 0;
            if (transactions != null && !transactions.isEmpty()) {
                for (Purchase transaction : transactions) {
                    if (skuBasic.equalsIgnoreCase(extractSku(transaction))) {
                        purchaseVipType = 2;
                        if (!TextUtils.isEmpty(utmSource)) {
                            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                                    StringFogHelper.decode("", ""),
                                    utmSource);
                            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                            // Records 70 percent of the fixed price, for example 2.99 × 0.70 =
                            // 2.093.
                            AdEventLogger.recordRevenue(null, basicPriceValue * 0.70);
                            String logMsg = StringFogHelper.decode("", "") + utmSource;

                            Map<String, Object> parameters = new HashMap<>();
                            parameters.put(StringFogHelper.decode("", ""), basicPriceValue);
                            parameters.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                            parameters.put(StringFogHelper.decode("", ""), skuBasic);

                            AnalyticsHelper.logAppsFlyerEvent(StringFogHelper.decode("", ""), parameters);

                            AnalyticsHelper.trackAdjustPurchase(StringFogHelper.decode("", ""), skuBasic,
                                    basicPriceValue,
                                    StringFogHelper.decode("", ""),
                                    transaction.getOrderId(),
                                    transaction.getPurchaseToken());
                        }
                    } else if (skuPlus.equalsIgnoreCase(extractSku(transaction))) {
                        purchaseVipType = 2;
                        if (!TextUtils.isEmpty(utmSource)) {
                            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                                    StringFogHelper.decode("", ""),
                                    utmSource);
                            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                            // For example 4.99 × 0.70 = 3.493.
                            AdEventLogger.recordRevenue(null, plusPriceValue * 0.70);
                            String logMsg = StringFogHelper.decode("", "") + utmSource;

                            Map<String, Object> parameters = new HashMap<>();
                            parameters.put(StringFogHelper.decode("", ""), plusPriceValue);
                            parameters.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                            parameters.put(StringFogHelper.decode("", ""), skuPlus);
                            AnalyticsHelper.logAppsFlyerEvent(StringFogHelper.decode("", ""), parameters);

                            AnalyticsHelper.trackAdjustPurchase(StringFogHelper.decode("", ""), skuPlus,
                                    plusPriceValue,
                                    StringFogHelper.decode("", ""),
                                    transaction.getOrderId(),
                                    transaction.getPurchaseToken());
                        }
                    } else if (skuPremium.equalsIgnoreCase(extractSku(transaction))) {
                        purchaseVipType = 2;
                        if (!TextUtils.isEmpty(utmSource)) {
                            AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                                    StringFogHelper.decode("", ""),
                                    utmSource);
                            AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
                            // For example 29.99 × 0.70 = 20.993.
                            AdEventLogger.recordRevenue(null, premiumPriceValue * 0.70);
                            String logMsg = StringFogHelper.decode("", "") + utmSource;

                            Map<String, Object> parameters = new HashMap<>();
                            parameters.put(StringFogHelper.decode("", ""), premiumPriceValue);
                            parameters.put(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
                            parameters.put(StringFogHelper.decode("", ""), skuPremium);
                            AnalyticsHelper.logAppsFlyerEvent(StringFogHelper.decode("", ""), parameters);

                            AnalyticsHelper.trackAdjustPurchase(StringFogHelper.decode("", ""), skuPremium,
                                    premiumPriceValue,
                                    StringFogHelper.decode("", ""),
                                    transaction.getOrderId(),
                                    transaction.getPurchaseToken());

                        }
                    }
                }
            }

            // Only a matching purchase changes the VIP state here; an update for an add-on or an
            // unknown product leaves the stored type alone.
            if (purchaseVipType != 0) {
                applyVipType(purchaseVipType);
            }

            // Ends the pending order with OK after every update, whether or not the purchased
            // product was the ordered one.
            finishPendingOrder(BillingClient.BillingResponseCode.OK);
        }
    }

    /**
     * Unlike onPurchasesUpdated, it always applies the result. When the query finds no owned tier,
     * the type goes back to 0 and the stored VIP state is revoked.
     */
    @Override
    public void onAllPurchasesQueried(List<Purchase> inAppPurchases) {
        if (billingHelper != null) {
            int purchaseVipType = 0;
            if (inAppPurchases != null && !inAppPurchases.isEmpty()) {
                for (Purchase transaction : inAppPurchases) {
                    if (skuBasic.equalsIgnoreCase(extractSku(transaction))) {
                        purchaseVipType = 2;
                    } else if (skuPlus.equalsIgnoreCase(extractSku(transaction))) {
                        purchaseVipType = 2;
                    } else if (skuPremium.equalsIgnoreCase(extractSku(transaction))) {
                        purchaseVipType = 2;
                    }
                }
            }
            applyVipType(purchaseVipType);
        }
    }

    /**
     * The failure message is logged before the order is finished with the store's response code.
     */
    @Override
    public void onPurchasesFailed(int responseCode, String msg, List<Purchase> inAppPurchases) {
        String logMsg = StringFogHelper.decode("", "") + msg;
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                msg);
        finishPendingOrder(responseCode);
    }

    /**
     * Buys the order's product in the store; onFinished runs once the store answered, with the store's
     * response code as the order's status.
     */
    public void purchase(Activity activity, ProductOrder order, Runnable onFinished) {
        // Reads the connection state: an unset code (no answer yet) or OK lets the purchase go
        // ahead, and any other code fails the order at once.
        initClient(activity);
        int responseCode = billingHelper.getBillingResponseCode();
        if (responseCode != BillingManager2.UNSET_RESPONSE_CODE && responseCode != BillingClient.BillingResponseCode.OK) {
            // the store can not be reached
            order.setStatus(responseCode);
            onFinished.run();
            return;
        }
        // Only one order is pending at a time; a new call replaces the stored order and its
        // callback.
        pendingOrder = order;
        pendingOrderCallback = onFinished;
        BillingItem item = order.getBillingItem();
        // The product type follows the item, so the same path buys both subscriptions and one-time
        // products.
        billingHelper.startPurchase(item.getProductId(),
                item.isSubscription() ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP,
                activity);
    }

    /**
     * Fields are cleared before the callback runs, for two reasons. A callback that starts a new
     * purchase keeps its own pending order. Later callbacks for the same answer, such as an error
     * followed by a failure, find nothing to finish and do not run the callback twice.
     */
    private void finishPendingOrder(int responseCode) {
        ProductOrder order = pendingOrder;
        Runnable callback = pendingOrderCallback;
        pendingOrder = null;
        pendingOrderCallback = null;
        if (order != null) {
            order.setStatus(responseCode);
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Asks the store the prices of the products on sale, then runs onReady; runs it at once when the store is
     * not connected.
     */
    public void launchBilling(Context context, String productType, List<BillingItem> billingItems, Runnable onReady) {
        // Creates the connection with an empty list if none exists; the prices arrive through the
        // same handler the other query path uses.
        if (billingHelper == null) {
            billingHelper = new BillingManager2(context, new ArrayList<>(), this);
        }
        List<String> productIds = new ArrayList<>();
        for (BillingItem item : billingItems) {
            productIds.add(item.getProductId());
        }
        // When connected, onReady waits for the answer so prices are filled in first. Otherwise
        // the query is still sent, onReady runs immediately with the cached or default prices, and
        // the fields may change later.
        if (billingHelper.getBillingResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingHelper.queryProductDetailsAsync(productType, productIds, (billingResult, list) -> {
                handleSubscriptionDetails(billingResult, list);
                onReady.run();
            });
        } else {
            billingHelper.queryProductDetailsAsync(productType, productIds, this::handleSubscriptionDetails);
            onReady.run();
        }
    }

    /**
     * Lazy creation shared by every purchase path; an existing connection is reused as is.
     */
    public void initClient(Activity activity) {
        if (billingHelper == null) {
            billingHelper = new BillingManager2(activity, new ArrayList<>(), this);
        }
    }

    /**
     * Ends the connection and drops it, so the next initClient, launchBilling or reset builds a
     * fresh one.
     */
    public void disconnect() {
        if (billingHelper != null) {
            billingHelper.endConnection();
            billingHelper = null;
        }
    }

    /**
     * Converts the cached period to days with 365-day years and 30-day months. For example, 1
     * year, 2 months and 3 days give 365 + 60 + 3 = 428. Any parse failure, for instance on an
     * empty period, gives 0.
     */
    public int getPlusDays() {
        try {
            SubscriptionPeriod period = SubscriptionPeriod.parse(plusPeriod);
            return period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getAddOnBPrice() {
        return addOnBPrice;
    }

    public String getPlusPrice() {
        return plusPrice;
    }

    /**
     * Same conversion as getPlusDays, applied to the basic period.
     */
    public int getBasicDays() {
        try {
            SubscriptionPeriod period = SubscriptionPeriod.parse(basicPeriod);
            return period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getAddOnAPrice() {
        return addOnAPrice;
    }

    public String getBasicPrice() {
        return basicPrice;
    }

    /**
     * Same conversion as getPlusDays, applied to the premium period.
     */
    public int getPremiumDays() {
        try {
            SubscriptionPeriod period = SubscriptionPeriod.parse(premiumPeriod);
            return period.getYears() * 365 + period.getMonths() * 30 + period.getDays();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getAddOnCPrice() {
        return addOnCPrice;
    }

    public String getPremiumPrice() {
        return premiumPrice;
    }

    /**
     * Ensures a connection exists and clears utmSource, so later purchase callbacks log no
     * attribution until a purchaseX method sets it again.
     */
    public void reset(Activity activity) {
        if (billingHelper == null) {
            billingHelper = new BillingManager2(activity, new ArrayList<>(), this);
        }

        utmSource = null;
    }

    /**
     * Opens the billing screen first, then logs the utm value as a parameter, followed by an
     * event.
     */
    public void startBillingActivity(Context context, String utm) {
        BillingActivity.start(context, utm);
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                utm);
        AnalyticsHelper.logFirebaseEvent(StringFogHelper.decode("", ""));
    }
}
