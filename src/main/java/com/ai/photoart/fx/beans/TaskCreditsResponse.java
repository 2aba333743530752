/*
 * Gson-mapped response holding one integer, the user's total credits, read from "total_credits"
 * and 0 when absent.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

public class TaskCreditsResponse {
    @SerializedName("total_credits")
    private int totalCredits;

    public TaskCreditsResponse() {
    }

    public int getTotalCredits() {
        return totalCredits;
    }
}
