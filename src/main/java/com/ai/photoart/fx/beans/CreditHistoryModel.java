/*
 * Read-only holder that Gson fills from JSON: change_type, timestamps and credit_diff map onto the
 * three fields, and with only getters present, values come solely from deserialization.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One change of the user's credits.
 */
public class CreditHistoryModel {
    @SerializedName("change_type")
    private String changeType;
    @SerializedName("timestamps")
    private long timestamps;
    @SerializedName("credit_diff")
    private int creditDiff;

    public CreditHistoryModel() {
    }

    public String getChangeType() {
        return changeType;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public int getCreditDiff() {
        return creditDiff;
    }
}
