/*
 * Read-only holder for the payment_id and callback_id that Gson reads from a purchase response.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class BuyResponse {
    @SerializedName("payment_id")
    private String payment_id;
    @SerializedName("callback_id")
    private String callback_id;

    public BuyResponse() {
    }

    public String getPayment_id() {
        return payment_id;
    }

    public String getCallback_id() {
        return callback_id;
    }
}
