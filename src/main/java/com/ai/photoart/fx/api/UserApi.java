/*
 * Retrofit interface for account data and purchases: user info, credit history, product list,
 * buying and order verification.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.users.UserInfo;
import com.quametix.common.http.beans.BaseResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import com.ai.photoart.fx.billing.ProductDetail;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the user account on the app server: user info, credits, products and web orders.
 */
public interface UserApi {

    /**
     * Sends no parameters, so the caller is identified only by whatever the HTTP client adds.
     */
    @GET("api/v1/user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    @GET("api/v1/user/credit_history")
    Observable<BaseResponse<List<CreditHistoryModel>>> getCreditHistory(@Query("uid") String uid);

    @GET("api/v1/pay/products")
    Observable<BaseResponse<List<ProductDetail>>> queryProducts(@Query("product_type") String productType);

    /**
     * Free-form map body; the BuyResponse carries the result of the purchase request.
     */
    @POST("api/v1/pay/buy")
    Observable<BaseResponse<BuyResponse>> buyProduct(@Body Map<String, Object> params);

    /**
     * Takes the same product_type query value as queryProducts, together with the order id.
     */
    @GET("api/v1/pay/verify")
    Observable<BaseResponse<VerifyResponse>> verifyOrder(@Query("order_id") String orderId,
                                                         @Query("product_type") String productType);
}
