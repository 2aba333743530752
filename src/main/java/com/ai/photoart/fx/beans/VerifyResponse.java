/*
 * Gson-mapped payment verification reply with a single integer payment_status, which is 0 when the
 * field is absent.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class VerifyResponse {
    @SerializedName("payment_status")
    private int payment_status;

    public VerifyResponse() {
    }

    public int getPayment_status() {
        return payment_status;
    }
}
