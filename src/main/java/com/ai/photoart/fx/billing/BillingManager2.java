package com.ai.photoart.fx.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PlayStoreStandIn;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;


public class BillingManager2 implements PurchasesUpdatedListener, SkuDetailsResponseListener, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {

    public static final int UNSET_RESPONSE_CODE = -1;

    private static final String TAG = StringFogHelper.decode("", "");

    private boolean connected;
    private final BillingManager2.UpdatesListener updatesListener;
    private BillingClient billingClient;
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<String> queriedTypes = new ArrayList<>();
    private List<String> consumableSkus = new ArrayList<>();
    @Deprecated
    private final List<SkuDetails> skuDetailsList = new ArrayList<>();
    private final List<ProductDetails> productDetailsList = new ArrayList<>();
    private int billingResponseCode = UNSET_RESPONSE_CODE;
    @Deprecated
    private SkuDetailsResponseListener legacyListener;
    private ProductDetailsResponseListener productDetailsListener;

    // 正在处理的订单
    private Set<String> pendingTokens;

    public BillingManager2(Context context, List<String> consumableSkus, BillingManager2.UpdatesListener updatesListener) {
        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");
        this.updatesListener = updatesListener;
        PendingPurchasesParams.Builder pendingPurchasesParams = PendingPurchasesParams.newBuilder();
        pendingPurchasesParams.enableOneTimeProducts();
        // no Play store on this host: its stand-in (stubs/) answers for it
        billingClient = new PlayStoreStandIn(context, pendingPurchasesParams.build(), this);

        this.consumableSkus = consumableSkus;

        StringFogHelper.decode("", "");
        StringFogHelper.decode("", "");

        // 启动设置，可以通过此观察您的连接状态以便稍后使用
        Runnable executeOnSuccess = this::onSetupFinished;
        startConnection(executeOnSuccess);
    }

    // 已连接则立即执行，否则连接后再执行
    private void runWhenConnected(Runnable executeOnSuccess) {
        if (connected) {
            executeOnSuccess.run();
        } else {
            // 开始连接，连接成功后执行runnable
            startConnection(executeOnSuccess);
        }
    }

    private String describeResponseCode(int responseCode) {
        switch (responseCode) {
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.OK:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.ERROR:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return StringFogHelper.decode("", "");
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return StringFogHelper.decode("", "");
            default:
                return StringFogHelper.decode("", "");
        }
    }

    private ProductDetails findProductDetails(String sku) {
        try {
            if (productDetailsList.size() > 0) {
                for (ProductDetails details : productDetailsList) {
                    if (sku.equalsIgnoreCase(details.getProductId())) {
                        return details;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Deprecated
    private SkuDetails findSkuDetails(String sku) {
        try {
            if (skuDetailsList.size() > 0) {
                for (SkuDetails details : skuDetailsList) {
                    if (sku.equalsIgnoreCase(details.getSku())) {
                        return details;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return null;
    }

    @Nullable
    private ProductDetails.SubscriptionOfferDetails selectOffer(@NonNull ProductDetails details) {
        final List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();
        if (offerDetails == null || offerDetails.isEmpty()) {
            return null;
        }
        if (offerDetails.size() > 1) {
            // 优先使用带 offerId 的优惠方案
            for (ProductDetails.SubscriptionOfferDetails offer : offerDetails) {
                if (!TextUtils.isEmpty(offer.getOfferId())) {
                    return offer;
                }
            }
        }
        return offerDetails.get(0);
    }

    /**
     * 处理已完成的购买。
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            new StringBuilder().append(StringFogHelper.decode("", "")).append(purchase)
                    .append(StringFogHelper.decode("", ""));
            return;
        }

        // 验证购买。
        if (!isSignatureValid(purchase.getOriginalJson(), purchase.getSignature())) {
            new StringBuilder().append(StringFogHelper.decode("", "")).append(purchase)
                    .append(StringFogHelper.decode("", ""));
            return;
        }

        if (!purchase.isAcknowledged()) {
            // 验证订单是否是消耗型，如果是则走消耗逻辑，如果不是，走确认逻辑
            boolean isConsumable = false;
            String sku = purchase.getProducts().get(0);
            if (consumableSkus.contains(sku)) {

                isConsumable = true;
            }

            if (isConsumable) {
                acknowledgePurchaseOnce(purchase.getPurchaseToken(), sku);
            } else {
                consumePurchase(purchase.getPurchaseToken());
            }
        }
        new StringBuilder().append(StringFogHelper.decode("", "")).append(purchase);
        purchases.add(purchase);
    }

    private void notifyError(String sku, BillingResult billingResult) {
        if (updatesListener != null) {
            updatesListener.onError(sku, billingResult.getResponseCode());
        }
    }

    private void dispatchError(String sku, BillingResult billingResult, String s) {
        ThreadUtils.runOnMainThread(()->{
            notifyError(sku, billingResult);
        });
    }

    private void acknowledgePurchase(String token, ConsumeResponseListener listener) {
        ConsumeParams acknowledgePurchaseParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(token)
                        .build();
        billingClient.consumeAsync(acknowledgePurchaseParams, listener);
    }

    /**
     * 启动Google Play结算流程。已缓存商品详情时直接发起购买，否则先查询商品详情。
     */
    private void launchPurchaseFlow(ArrayList<String> oldSkus, String productOrSubId, Activity activity, String type) {
        new StringBuilder().append(StringFogHelper.decode("", "")).append(oldSkus != null);

        if (supportsProductDetails()) {
            ProductDetails productDetails = findProductDetails(productOrSubId);
            if (productDetails != null) {
                // 构造新的请求
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails);
                ProductDetails.SubscriptionOfferDetails offer = selectOffer(productDetails);
                if (offer != null) {
                    productDetailsParamsBuilder.setOfferToken(offer.getOfferToken());
                }
                ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                        ImmutableList.of(productDetailsParamsBuilder.build());

                // 启动计费流程。
                BillingFlowParams billingFlowParams =
                        BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();

                // 以下代码不考虑功能降级情况
                BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
                new StringBuilder().append(StringFogHelper.decode("", ""))
                        .append(responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK);
                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), String.valueOf(responseCode.getResponseCode()));
            } else {
                // 没有缓存的情况下才需要查询
                queryProductDetailsAsync(type, Collections.singletonList(productOrSubId), productDetailsListener);
            }
        } else {
            // 查询标准商品详情（兼容logic）
            SkuDetails skuDetails = findSkuDetails(productOrSubId);
            if (skuDetails != null) {
                BillingFlowParams billingFlowParams =
                        BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();

                BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
                new StringBuilder().append(StringFogHelper.decode("", ""))
                        .append(responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK);
                AnalyticsHelper.logEvent(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), String.valueOf(responseCode.getResponseCode()));
            } else {
                // 没有缓存的情况下才需要查询
                querySkuDetailsAsync(type, Arrays.asList(productOrSubId), legacyListener);
            }
        }
    }

    private void onSetupFinished() {
        // 通知UI连接完成
        if (updatesListener != null) {
            updatesListener.onBillingReady();
        }
        StringFogHelper.decode("", "");
        // 启动完成后，同步购买记录。
        queryPurchases();
    }

    /**
     * 处理商品信息回调。
     *
     * @param billingResult 结算库调用结果。
     * @param productDetails 请求的商品详情。
     */
    private void handleProductDetails(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetails) {
        // 将商品添加的缓存列表中
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && !productDetails.isEmpty()) {
            for (ProductDetails details : productDetails) {
                if (!productDetailsList.contains(details)) {
                    productDetailsList.add(details);
                }
            }
        }

        // 将此回调透传
        if (productDetailsListener != null) {
            productDetailsListener.onProductDetailsResponse(billingResult, productDetails);
        }
    }

    /**
     * 接受处理新的购买更新。
     */
    private void handlePurchasesUpdate(BillingResult responseCode, List<Purchase> purchaseList) {
        if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && purchaseList != null) {
            // 新的购买
            for (Purchase purchase : purchaseList) {
                handlePurchase(purchase);
            }

            if (updatesListener != null) {
                updatesListener.onPurchasesUpdated(purchases);
            }
        } else if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            StringFogHelper.decode("", "");
            if (updatesListener != null) {
                updatesListener.onPurchasesFailed(BillingClient.BillingResponseCode.USER_CANCELED, StringFogHelper.decode("", ""), purchaseList);

            }
        } else {
            new StringBuilder().append(StringFogHelper.decode("", ""))
                    .append(responseCode.getResponseCode()).append(StringFogHelper.decode("", "")).append(responseCode.getDebugMessage());
            if (updatesListener != null) {
                updatesListener.onPurchasesFailed(responseCode.getResponseCode(), describeResponseCode(responseCode.getResponseCode()), purchaseList);
            }
        }
    }

    /**
     * 已购商品分类回调。
     */
    private void collectPurchases(boolean success, List<Purchase> list, String type) {
        StringFogHelper.decode("", "");
        // 成功
        if (success && list != null) {
            // 新的购买
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        }

        queriedTypes.add(type);

        if (queriedTypes.contains(StringFogHelper.decode("", "")) && queriedTypes.contains(StringFogHelper.decode("", ""))) {
            if (updatesListener != null) {
                updatesListener.onAllPurchasesQueried(purchases);
            }

            queriedTypes.clear();
            purchases.clear();
        }
    }

    /**
     * 处理商品信息回调。
     *
     * @param billingResult 结算库调用结果。
     * @param skuDetailsList 请求的商品详情。
     */
    private void handleSkuDetails(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        // 将商品添加的缓存列表中
        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
            for (SkuDetails details : skuDetailsList) {
                if (!this.skuDetailsList.contains(details)) {
                    this.skuDetailsList.add(details);
                }
            }
        }

        // 将此回调透传
        if (legacyListener != null) {
            legacyListener.onSkuDetailsResponse(billingResult, skuDetailsList);
        }
    }

    /**
     * 查询商品的详细信息.
     * @param type  商品类型 see {@link BillingClient.ProductType}
     */
    private void querySkuDetails(List<String> skus, String type) {
        SkuDetailsParams.Builder skuDetailsParams =
                SkuDetailsParams.newBuilder()
                        .setSkusList(skus)
                        .setType(type);

        billingClient.querySkuDetailsAsync(skuDetailsParams.build(), this);
    }


    /**
     * 查询商品的详细信息.
     * @param type  商品类型 see {@link BillingClient.ProductType}
     */
    private void queryProductDetails(List<String> productIds, String type) {
        List<QueryProductDetailsParams.Product> params = new ArrayList<>();
        for (String sku : productIds) {
            params.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(sku)
                            .setProductType(type)
                            .build());
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(params)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, this);
    }

    private void handleInAppQueryResult(BillingResult billingResult, List<Purchase> purchaseList) {
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(billingResult.getResponseCode());
        notifyPurchasesQueried(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK, StringFogHelper.decode("", ""), purchaseList);
    }

    private void handleSubsQueryResult(BillingResult billingResult, List<Purchase> purchaseList) {
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(billingResult.getResponseCode());
        notifyPurchasesQueried(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK, StringFogHelper.decode("", ""), purchaseList);
    }

    private void handleInAppHistoryResult(BillingResult billingResult, List<Purchase> purchaseList) {
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(billingResult.getResponseCode());
        notifyPurchasesQueried(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK, StringFogHelper.decode("", ""), purchaseList);
    }

    private void handleSubsHistoryResult(BillingResult billingResult, List<Purchase> purchaseList) {
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(billingResult.getResponseCode());
        notifyPurchasesQueried(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK, StringFogHelper.decode("", ""), purchaseList);
    }

    /**
     * 查询应用内商品和订阅的已购订单。
     */
    private void queryAllPurchases() {
        if (billingClient == null) {
            return;
        }

        if (supportsProductDetails()) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(StringFogHelper.decode("", ""))
                            .build(),
                    (billingResult, purchaseList) -> handleInAppQueryResult(billingResult, purchaseList)
            );
            if (isSubscriptionSupported()) {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder()
                                .setProductType(StringFogHelper.decode("", ""))
                                .build(),
                        (billingResult, purchaseList) -> handleSubsQueryResult(billingResult, purchaseList)
                );
            } else {
                notifyPurchasesQueried(false, StringFogHelper.decode("", ""), null);
            }
        } else {
            billingClient.queryPurchasesAsync(StringFogHelper.decode("", ""), (billingResult, purchaseList) ->
                    handleInAppHistoryResult(billingResult, purchaseList));
            if (isSubscriptionSupported()) {
                billingClient.queryPurchasesAsync(StringFogHelper.decode("", ""), (billingResult, purchaseList) ->
                        handleSubsHistoryResult(billingResult, purchaseList));
            } else {
                notifyPurchasesQueried(false, StringFogHelper.decode("", ""), null);
            }
        }
    }

    private static void logBillingResult(InAppMessageResult result) {
        if (result.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED) {
            StringFogHelper.decode("", "");
        } else if (result.getResponseCode() == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
            StringFogHelper.decode("", "");
        } else {
            new StringBuilder().append(StringFogHelper.decode("", "")).append(result.getResponseCode());
        }
    }

    private void notifyPurchasesQueried(boolean success, String type, List<Purchase> purchaseList) {
        ThreadUtils.runOnMainThread(()->{
            collectPurchases(success, purchaseList, type);
        });
    }

    /**
     * 客户端不做签名校验，始终返回 true。
     *
     * @param signedData                  订单信息 一般是json字符串
     * @param signature                   签名信息 base64编码
     */
    private boolean isSignatureValid(String signedData, String signature) {
        return true;
    }

    public void endConnection() {
        StringFogHelper.decode("", "");
        // 断开连接之前，首先销毁本地计费客户端，以便释放资源，这样避免内存泄漏。
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public int getBillingResponseCode() {
        return billingResponseCode;
    }

    @Nullable
    public List<ProductDetails.PricingPhase> getPricingPhases(ProductDetails productDetails) {
        ProductDetails.SubscriptionOfferDetails offer = selectOffer(productDetails);
        if (offer != null) {
            final List<ProductDetails.PricingPhase> prices = offer.getPricingPhases().getPricingPhaseList();
            if (!prices.isEmpty()) {
                return prices;
            }
        }
        return null;
    }

    /**
     * 启动购买
     *
     * @param productId        商品订单ID
     * @param type             BillingClient.ProductType.INAPP (商品为一次性的)
     *                         or BillingClient.ProductType.SUBS (商品为订阅包)  类型
     * @param activity         可以用activity的context启动新的activity
     */
    public void startPurchase(final String productId, final String type, Activity activity) {
        startPurchaseWithOldSkus(productId, null, type, activity);
    }

    /**
     * 启动购买
     *
     * @param productId  商品订单ID
     * @param oldSkus    旧购买商品ID（一次性购物传null）
     * @param activity   可以用activity的context启动新的activity
     * @param type       BillingClient.ProductType.INAPP (商品为一次性的)
     *                   or BillingClient.ProductType.SUBS (商品为订阅包)  类型
     */
    public void startPurchaseWithOldSkus(final String productId, final ArrayList<String> oldSkus, final String type, Activity activity) {
        Runnable purchaseFlowRequest = () -> launchPurchaseFlow(oldSkus, productId, activity, type);
        runWhenConnected(purchaseFlowRequest);
    }

    public boolean supportsProductDetails() {
        return billingClient != null
                && billingClient.isFeatureSupported(StringFogHelper.decode("", "")).getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetails) {
        ThreadUtils.runOnMainThread(()->{
            handleProductDetails(billingResult, productDetails);
        });
    }

    /**
     * 商品详情返回回调接口。
     */
    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
        ThreadUtils.runOnMainThread(()->{
            handleSkuDetails(billingResult, skuDetailsList);
        });
    }

    /**
     * 响应购买状态.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchaseList) {
        ThreadUtils.runOnMainThread(()->{
            handlePurchasesUpdate(billingResult, purchaseList);
        });
    }

    /**
     * 查询商品的详细信息
     *
     * @param type  商品类型 see {@link BillingClient.ProductType}
     */
    public void queryProductDetailsAsync(final String type, final List<String> productIds, final ProductDetailsResponseListener listener) {
        productDetailsListener = listener;
        runWhenConnected(() -> queryProductDetails(productIds, type));
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(billingResult.getDebugMessage());
    }

    /**
     * 查询商品的详细信息，已弃用
     *
     * @param type  商品类型 see {@link BillingClient.ProductType}
     */
    @Deprecated
    public void querySkuDetailsAsync(final String type, final List<String> skus, final SkuDetailsResponseListener listener) {
        legacyListener = listener;
        runWhenConnected(() -> querySkuDetails(skus, type));
    }

    /**
     * 查询售出商品信息
     */
    public void queryPurchases() {
        runWhenConnected(this::queryAllPurchases);
    }

    public void launchManageSubscriptions(Activity activity) {
        BillingResult result = billingClient.isFeatureSupported(StringFogHelper.decode("", ""));
        new StringBuilder().append(StringFogHelper.decode("", "")).append(result.getResponseCode())
                .append(StringFogHelper.decode("", "")).append(result.getDebugMessage());

        if (result.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            return;
        }

        InAppMessageParams params = InAppMessageParams.newBuilder().addInAppMessageCategoryToShow(2).build();

        billingClient.showInAppMessages(activity, params, BillingManager2::logBillingResult);
    }

    /**
     * 事件回调接口
     */
    public interface UpdatesListener {
        /**
         * 成功建立链接，客户端准备完成
         */
        void onBillingReady();

        /**
         * 客户端购买状态刷新
         *
         * @param purchases 购买信息列表 {@link Purchase} objects.
         */
        void onPurchasesUpdated(List<Purchase> purchases);

        /**
         * 客户端查询所有的已购信息
         *
         * @param purchases 所有的已购的信息
         */
        void onAllPurchasesQueried(List<Purchase> purchases);

        /**
         * 发起购买失败
         */
        void onPurchasesFailed(int errorCode, String msg, List<Purchase> purchases);

        void onError(String sku, int errorCode);
    }

    public void startConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            /**
             * 链接成功回调
             */
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                ThreadUtils.runOnMainThread(() -> {
                    handleSetupResult(billingResult, executeOnSuccess);
                });
            }

            private void handleSetupResult(BillingResult billingResult, Runnable executeOnSuccess) {
                StringFogHelper.decode("", "");
                new StringBuilder().append(StringFogHelper.decode("", ""))
                        .append(billingResult.getResponseCode());

                // 结果代码正常
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
                billingResponseCode = billingResult.getResponseCode();
            }

            /**
             * 链接失败回调
             */
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    public void consumePurchase(String purchaseToken) {
        AcknowledgePurchaseParams consumeParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        billingClient.acknowledgePurchase(consumeParams, this);
    }

    public boolean isSubscriptionSupported() {
        int responseCode = billingClient.isFeatureSupported(StringFogHelper.decode("", "")).getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            new StringBuilder().append(StringFogHelper.decode("", "")).append(responseCode);
        }
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    public void acknowledgePurchaseOnce(String purchaseToken, String sku) {
        // 避免重复处理同一订单
        if (pendingTokens == null) {
            pendingTokens = new HashSet<>();
        } else if (pendingTokens.contains(purchaseToken)) {
            StringFogHelper.decode("", "");
            return;
        }

        pendingTokens.add(purchaseToken);
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                dispatchError(sku, billingResult, s);
            }
        };
        Runnable executeOnSuccess = () -> acknowledgePurchase(purchaseToken, listener);
        runWhenConnected(executeOnSuccess);
    }

    public interface ResultCallback {
        void onResponseCode(int responseCode);
    }
}
