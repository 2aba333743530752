/*
 * Unlike the real client, whose answers come from the store, every answer here is made on the
 * device and posted to the main looper. Purchases paid in launchBillingFlow go only into a static
 * list that all instances share, and never into queryPurchasesAsync. Acknowledging or consuming
 * succeeds for any token.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ai.photoart.fx.billing.BillingManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Play store's billing service (not the real store; the billing library itself is the served
 * com.android.billingclient:billing 7.1.1). There is no store on this host, so this client answers for it:
 * it connects at once, lists the app's products with their prices (the app's own subscriptions and the app
 * server's products, see {@code server.ServerCatalog}), owns no purchases, and closes every purchase sheet unpaid
 * (USER_CANCELED). Only a test's own call to {@link #setNextPurchasePaid(boolean)} makes the next purchase go through.
 * The paid purchases are what the store tells the app's server ({@link #paidProducts(String)}, as the store's server
 * notifications do): the server stand-in reads them to know a subscriber and to confirm a credit pack's order.
 */
public final class PlayStoreStandIn extends BillingClient {

    /** product id, product type, price, billing period: the app's own subscriptions in the store */
    private static final Object[][] SUBSCRIPTIONS = {
            {BillingManager.skuBasic, ProductType.SUBS, 2.99, "P1W"},
            {BillingManager.skuPlus, ProductType.SUBS, 4.99, "P1M"},
            {BillingManager.skuPremium, ProductType.SUBS, 29.99, "P1Y"},
            {BillingManager.skuAddOnA, ProductType.SUBS, 5.99, "P1W"},
            {BillingManager.skuAddOnB, ProductType.SUBS, 9.99, "P1M"},
            {BillingManager.skuAddOnC, ProductType.SUBS, 59.99, "P1Y"},
    };

    private static boolean payNext;

    private static int sequence;

    /** product id and product type of each paid purchase, in the order they were paid */
    private static final List<String[]> PAID = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public PlayStoreStandIn(Context context, PendingPurchasesParams pendingPurchases, PurchasesUpdatedListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (pendingPurchases == null || !pendingPurchases.isEnabledForOneTimeProducts()) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        this.listener = listener;
    }

    /** For tests only: whether the next purchase sheet is paid instead of closed unpaid. */
    public static void setNextPurchasePaid(boolean paid) {
        payNext = paid;
    }

    /** The product ids of the paid purchases of that type, one per purchase, in the order they were paid. */
    public static List<String> paidProducts(String productType) {
        List<String> products = new ArrayList<>();
        synchronized (PAID) {
            for (String[] paid : PAID) {
                if (paid[1].equals(productType)) {
                    products.add(paid[0]);
                }
            }
        }
        return products;
    }

    /** For tests only: a new store account, with no purchases and the next sheet unpaid. */
    public static void reset() {
        synchronized (PAID) {
            PAID.clear();
        }
        payNext = false;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code)
                .setDebugMessage(code == BillingResponseCode.OK ? "" : "play store stand-in").build();
    }

    private static String formatPrice(double price) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance("USD"));
        return format.format(price);
    }

    private static JSONObject offer(double price) throws JSONException {
        return new JSONObject().put("formattedPrice", formatPrice(price))
                .put("priceAmountMicros", Math.round(price * 1_000_000)).put("priceCurrencyCode", "USD");
    }

    private static ProductDetails details(String productId, String type, double price, String period)
            throws JSONException {
        JSONObject json = new JSONObject().put("productId", productId).put("type", type)
                .put("title", productId).put("name", productId).put("description", productId);
        if (ProductType.SUBS.equals(type)) {
            JSONObject phase = offer(price).put("billingPeriod", period).put("recurrenceMode", 1)
                    .put("billingCycleCount", 0);
            json.put("subscriptionOfferDetails", new JSONArray().put(new JSONObject().put("basePlanId", period)
                    .put("offerIdToken", productId + "/" + period).put("offerTags", new JSONArray())
                    .put("pricingPhases", new JSONArray().put(phase))));
        } else {
            json.put("oneTimePurchaseOfferDetails", offer(price));
        }
        return new ProductDetails(json.toString());
    }

    /** The store's product of that id (and type, unless the type asked is blank), or null. */
    private static ProductDetails find(String productId, String type) throws JSONException {
        for (Object[] s : SUBSCRIPTIONS) {
            if (s[0].equals(productId) && (type.isEmpty() || s[1].equals(type))) {
                return details(productId, (String) s[1], (double) s[2], (String) s[3]);
            }
        }
        for (Map<String, Object> p : server.ServerCatalog.products(type)) {
            if (p.get("productId").equals(productId)) {
                return details(productId, (String) p.get("productType"), ((Number) p.get("price")).doubleValue(),
                        (String) p.get("period"));
            }
        }
        return null;
    }

    @Override
    public int getConnectionState() {
        return ready ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported supported, unlike the real client, which answers
        // FEATURE_NOT_SUPPORTED for features the store lacks.
        return result(BillingResponseCode.OK);
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        List<BillingFlowParams.ProductDetailsParams> products = params.zzh();
        if (products == null || products.isEmpty()) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        String productId = products.get(0).zza().getProductId();
        String productType = products.get(0).zza().getProductType();
        boolean paid = payNext;
        payNext = false;
        handler.post(() -> {
            if (!paid) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            List<Purchase> purchases = new ArrayList<>();
            try {
                // The counter is static and reset() leaves it as it is, so order ids and tokens
                // stay unique across test accounts; the real store issues its own.
                int n = ++sequence;
                // The signature is blank, so any check of it against the app's key fails, whereas
                // real store purchases come signed.
                purchases.add(new Purchase(new JSONObject().put("orderId", "GPA.stand-in-" + n)
                        .put("productIds", new JSONArray().put(productId)).put("purchaseToken", "token-" + n)
                        .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                        .put("acknowledged", false).put("quantity", 1).toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            synchronized (PAID) {
                PAID.add(new String[]{productId, productType});
            }
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
        });
        return result(BillingResponseCode.OK);
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity,
            AlternativeBillingOnlyInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity,
            ExternalOfferInformationDialogListener listener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params,
            InAppMessageResponseListener listener) {
        handler.post(() -> listener.onInAppMessageResponse(
                new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null)));
        return result(BillingResponseCode.OK);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        handler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        handler.post(() -> listener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(
            AlternativeBillingOnlyReportingDetailsListener listener) {
        handler.post(() -> listener.onAlternativeBillingOnlyTokenResponse(
                result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        handler.post(() -> listener.onExternalOfferReportingDetailsResponse(
                result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void endConnection() {
        // Afterwards the client reads as DISCONNECTED and startConnection connects it again,
        // whereas the real client becomes CLOSED and cannot be reused.
        ready = false;
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        handler.post(() -> listener.onBillingConfigResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        handler.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(
                result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        handler.post(() -> listener.onExternalOfferAvailabilityResponse(
                result(BillingResponseCode.FEATURE_NOT_SUPPORTED)));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        try {
            for (Object product : params.zza()) {
                QueryProductDetailsParams.Product asked = (QueryProductDetailsParams.Product) product;
                ProductDetails details = find(asked.zza(), asked.zzb());
                if (details != null) {
                    found.add(details);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        handler.post(() -> listener.onProductDetailsResponse(
                result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED),
                ready ? found : new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        handler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        handler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        handler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        handler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null));
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        handler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
