/*
 * Drives product listing, user-info refresh and the purchase flow. loadProducts fetches products
 * and wraps each one in a BillingItem. It hands non-empty lists to BillingManager.launchBilling
 * and publishes through productsLiveData, holding every publish until at least 300 ms after the
 * call began. purchaseProduct creates an order and stores the returned payment and callback ids in
 * the ProductOrder. pollPaymentStatus then checks the order every 3 seconds. Tracked subscriptions
 * share one CompositeDisposable that is disposed in onCleared.
 */
package com.ai.photoart.fx.users;

import com.ai.photoart.fx.common.utils.RxSchedulers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.billing.BillingItem;
import com.ai.photoart.fx.billing.ProductDetail;
import com.ai.photoart.fx.billing.ProductOrder;
import com.ai.photoart.fx.billing.ProductType;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.repository.UserRepository;
import com.vellaria.ad.manager.AdEventLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UserViewModel extends ViewModel {

    private final MutableLiveData<List<BillingItem>> productsLiveData = new MutableLiveData<>();
    private final UserRepository userRepository;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public UserViewModel() {
        userRepository = UserRepository.getInstance();
    }

    public void loadProducts(final Context context, final @ProductType String productType) {
        // Start time for the 300 ms minimum. Example: if the query takes 120 ms the list is posted
        // after a further 180 ms; if it takes 500 ms, the delay is max(0, -200), which is 0.
        long start = System.currentTimeMillis();
        disposables.add(userRepository.queryProducts(productType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(productDetails -> {
                    ArrayList<BillingItem> billingItems = new ArrayList<>();
                    for (ProductDetail productDetail : productDetails) {
                        BillingItem billingItem = new BillingItem(productDetail);
                        billingItems.add(billingItem);
                    }
                    // An empty list skips launchBilling and is published directly.
                    if (billingItems.isEmpty()) {
                        ThreadUtils.runOnMainDelayed(() -> this.emitProducts(billingItems), Math.max(0, start + 300 - System.currentTimeMillis()));
                    } else {
                        // launchBilling gets one of two fixed labels, depending on whether
                        // productType equals a fixed value.
                        BillingManager.getInstance().launchBilling(context, StringFogHelper.decode("", "").equals(productType) ? StringFogHelper.decode("", "") : StringFogHelper.decode("", ""), billingItems, () -> {
                            // Products are published only when launchBilling invokes this
                            // callback.
                            this.postProductsDelayed(billingItems, start, 300);
                        });
                    }
                }, throwable -> {
                    // Any query error publishes an empty list, so observers cannot tell a failure
                    // from having no products.
                    ThreadUtils.runOnMainDelayed(() -> this.emitEmptyProducts(), Math.max(0, start + 300 - System.currentTimeMillis()));
                }));
    }

    /**
     * Takes the remaining part of duration since start as the delay, clamped at zero, and posts
     * publishProducts to the main thread.
     */
    private void postProductsDelayed(ArrayList<BillingItem> billingItems, long start, int duration) {
        long delay = Math.max(0, start + duration - System.currentTimeMillis());
        ThreadUtils.runOnMainDelayed(() -> this.publishProducts(billingItems), delay);
    }

    private void emitProducts(ArrayList<BillingItem> billingItems) {
        // setValue needs the main thread; every caller reaches this through runOnMainDelayed.
        productsLiveData.setValue(billingItems);
    }

    private void emitEmptyProducts() {
        productsLiveData.setValue(new ArrayList<>());
    }

    private void publishProducts(ArrayList<BillingItem> billingItems) {
        productsLiveData.setValue(billingItems);
    }

    /**
     * Errors are dropped silently, and this subscription is not added to disposables.
     */
    public void refreshUserInfo() {
        AdEventLogger.logSimpleEvent(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""));
        userRepository.queryUserInfo()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(UserViewModel::saveUserInfo, UserViewModel::ignoreError);
    }

    private static void ignoreError(Throwable throwable) {

    }

    private static void saveUserInfo(UserInfo userInfo) {
        // A response with an empty uid is discarded, so the saved user is left unchanged.
        if (!TextUtils.isEmpty(userInfo.getUid())) {
            UserManager2.getInstance().saveUser(userInfo);
        }
    }

    // Polls the order status every 3 seconds until it is settled or 90 seconds have passed
    public void pollPaymentStatus(final ProductOrder productOrder, @NonNull final PaymentCallback callback) {
        // A create time of 0 means the order has not been stamped yet. The first call stamps it,
        // so the 90 second window starts at the first poll.
        long startTime = System.currentTimeMillis();
        if (productOrder.getCreateTime() == 0) {
            productOrder.setCreateTime(startTime);
        }

        // The deadline is checked before the next 3 second wait starts. Example: a call at T+89 s
        // passes and its query fires at T+92 s. If the order is still pending, the next call sees
        // more than 90 s have passed and reports a timeout.
        if (startTime > productOrder.getCreateTime() + TimeUnit.SECONDS.toMillis(90)) {
            callback.onPaymentResult(PaymentResult.RESULT_TIMEOUT);
            return;
        }

        // Each round adds a new disposable. After onCleared the composite is disposed, and RxJava
        // disposes any later addition at once, so polling stops.
        disposables.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> queryVerifyOrder(productOrder, aLong))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(verifyResponse -> {
                    onVerifyResult(callback, productOrder, verifyResponse);
                }, throwable -> {
                    onVerifyError(productOrder, callback, throwable);
                }));
    }

    private ObservableSource<VerifyResponse> queryVerifyOrder(ProductOrder productOrder, Long aLong) throws Exception {
        // Uses the order id set by onBuyResponse; the timer value is not used.
        return userRepository.verifyOrder(productOrder.getOrderId(), productOrder.getBillingItem().getProductDetail().getProductType());
    }

    private void onVerifyResult(@NonNull PaymentCallback callback, ProductOrder productOrder, VerifyResponse verifyResponse) throws Exception {
        // Status 1 refreshes user info and then reports success. Status 0 schedules another poll.
        // A null response or any other status reports failure.
        if (null != verifyResponse && 1 == verifyResponse.getPayment_status()) {
            refreshUserInfo();
            ThreadUtils.runOnMainThread(() -> {
                callback.onPaymentResult(PaymentResult.RESULT_SUCCESS);
            });
        } else if (null != verifyResponse && verifyResponse.getPayment_status() == 0) {
            pollPaymentStatus(productOrder, callback);
        } else {
            ThreadUtils.runOnMainThread(() -> {
                callback.onPaymentResult(PaymentResult.RESULT_FAILURE);
            });
        }
    }

    private void onVerifyError(ProductOrder productOrder, @NonNull PaymentCallback callback, Throwable throwable) throws Exception {
        // A failed verify request is retried like a pending order and is still bounded by the 90
        // second window.
        pollPaymentStatus(productOrder, callback);
    }

    public LiveData<List<BillingItem>> getProductsLiveData() {
        return productsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (null != disposables && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void purchaseProduct(ProductOrder productOrder, @NonNull PurchaseCallback callback) {
        BillingItem billingItem = productOrder.getBillingItem();
        ProductDetail productDetail = billingItem.getProductDetail();
        String productId = productDetail.getProductId();
        float price = billingItem.isSubscription() && !billingItem.isTrial() ? productDetail.getTrialPrice() : productDetail.getPrice();

        // Results arrive in onBuyResponse, or in onPurchaseError if the request fails.
        disposables.add(userRepository.buyProduct(productId, price)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(buyResponse -> onBuyResponse(productOrder, callback, buyResponse), throwable -> onPurchaseError(callback, throwable)));
    }

    private static void onBuyResponse(final ProductOrder productOrder, final @NonNull PurchaseCallback callback, final BuyResponse buyResponse) throws Exception {
        // Both ids must be present. They are written into the caller's ProductOrder before success
        // is reported, so pollPaymentStatus can use the payment id as the order id.
        if (null != buyResponse && null != buyResponse.getPayment_id() && null != buyResponse.getCallback_id()) {
            productOrder.setOrderId(buyResponse.getPayment_id());
            productOrder.setCallbackId(buyResponse.getCallback_id());

            ThreadUtils.runOnMainThread(() -> {
                notifyPurchaseSuccess(callback);
            });
        } else {
            ThreadUtils.runOnMainThread(() -> {
                notifyPurchaseFailed(callback);
            });
        }
    }

    private static void onPurchaseError(@NonNull PurchaseCallback callback, Throwable throwable) throws Exception {
        // Any request error reports false, just as a response missing either id does.
        ThreadUtils.runOnMainThread(() -> {
            notifyPurchaseError(callback);
        });
    }

    private static void notifyPurchaseError(@NonNull PurchaseCallback callback) {
        callback.onPurchaseResult(false);
    }

    private static void notifyPurchaseSuccess(final @NonNull PurchaseCallback callback) {
        callback.onPurchaseResult(true);
    }

    private static void notifyPurchaseFailed(final @NonNull PurchaseCallback callback) {
        callback.onPurchaseResult(false);
    }

    /**
     * Purchase results are delivered on the main thread through runOnMainThread.
     */
    public interface PurchaseCallback {

        void onPurchaseResult(boolean success);
    }

    public interface PaymentCallback {

        void onPaymentResult(@PaymentResult int result);
    }

    /**
     * Result codes passed to onPaymentResult: 0 for success, 1 for failure and 2 when the 90
     * second polling window runs out.
     */
    public @interface PaymentResult {

        int RESULT_SUCCESS = 0;

        int RESULT_FAILURE = 1;

        int RESULT_TIMEOUT = 2;
    }
}
