/*
 * Sends the account and purchase requests to the app server. Every call defers the request to
 * subscription on an io thread and maps the response through requireData, so subscribers get the
 * data itself or an ErrorCodeException. queryUserInfo gives the same stream as getUserInfo.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.UserApi;
import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.exception.ErrorCodeException;
import com.ai.photoart.fx.users.UserInfo;
import com.quametix.common.http.HttpClientProvider;
import com.quametix.common.http.beans.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.ai.photoart.fx.billing.ProductDetail;

/**
 * The user's account on the app server: user info (credits), the products on sale and web orders.
 */
public class UserRepository {
    private static volatile UserRepository instance;

    private UserRepository() {
    }

    public static UserRepository getInstance() {
        if (instance == null) {
            synchronized (UserRepository.class) {
                if (instance == null) {
                    instance = new UserRepository();
                }
            }
        }
        return instance;
    }

    /**
     * A new UserApi proxy is made from the shared Retrofit each time, inside defer, so at
     * subscription.
     */
    private UserApi api() {
        return HttpClientProvider.getInstance().getRetrofit().create(UserApi.class);
    }

    /**
     * Package-private, so code in this package can call it too. Only null data fails here, so an
     * empty product list still passes; a null response is reported with code -1.
     */
    static <T> T requireData(BaseResponse<T> response) throws ErrorCodeException {
        if (response != null && response.isSuccess() && response.getData() != null) {
            return response.getData();
        }
        throw new ErrorCodeException(ErrorCode.wrap(response == null ? -1 : response.getCode()), false);
    }

    public Observable<UserInfo> getUserInfo() {
        return Observable.defer(() -> api().getUserInfo())
                .map(UserRepository::requireData)
                .subscribeOn(Schedulers.io());
    }

    public Observable<UserInfo> queryUserInfo() {
        return getUserInfo();
    }

    public Observable<List<ProductDetail>> queryProducts(String productType) {
        return Observable.defer(() -> api().queryProducts(productType))
                .map(UserRepository::requireData)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BuyResponse> buyProduct(String productId, float price) {
        // The map is filled now from the arguments, with price boxed as a Float, and is read only
        // when the request is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("price", price);
        return Observable.defer(() -> api().buyProduct(params))
                .map(UserRepository::requireData)
                .subscribeOn(Schedulers.io());
    }

    public Observable<VerifyResponse> verifyOrder(String orderId, String productType) {
        return Observable.defer(() -> api().verifyOrder(orderId, productType))
                .map(UserRepository::requireData)
                .subscribeOn(Schedulers.io());
    }
}
