/*
 * Sums the character counts of a lazily created list of strings and caches the total in
 * totalLength. A negative totalLength means no total has been computed yet. calculateTotalLength
 * and reportTotalLength both fill that cache on first use and pass values to logValue.
 * reportTotalLength also passes the fresh sum to logKeyValue.
 */
package com.vellaria.ad.util;

import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;

import java.util.ArrayList;
import java.util.List;

public class ContentSizeTracker {
    /**
     * -1 marks the total as not computed. It stays negative while the sum is zero, so a list of
     * only empty or null items is summed again on every call.
     */
    private long totalLength = -1;
    private List<String> items;

    /**
     * The list is created on first access, so callers never see a null list.
     */
    private List<String> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Counts UTF-16 chars, not bytes, so "abc" gives 3. Null and empty text both count as 0.
     */
    private long lengthOf(String text) {
        //1 char = 2 Byte = 16 bit;
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }

    private void calculateTotalLength() {
        if (totalLength < 0) {
            long sum = 0;
            for (String item : getItems()) {
                sum += lengthOf(item);
            }
            if (sum > 0) totalLength = sum;
        }

        // Runs only when the sum was still zero or the list was empty, so the cache stays at -1.
        if (totalLength < 0) {
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            logValue(totalLength);
        }
    }

    private void reportTotalLength() {
        if (totalLength < 0) {
            long sum = 0;
            for (String item : getItems()) {
                sum += lengthOf(item);
            }
            if (sum > 0) totalLength = sum;
            logValue(sum);
            logKeyValue(StringFogHelper.decode("", ""), sum);
        }

        if (totalLength < 0) {
            StringFogHelper.decode("", "");
            StringFogHelper.decode("", "");
            logValue(totalLength);
        }

    }

    /**
     * Empty or null text logs 8 and then 16; any other text logs only 16.
     */
    private void reportForString(String text) {
        if (TextUtils.isEmpty(text)) {
            logValue(8);
        }

        logValue(16);
    }

    public void logValue(float value) {
        StringFogHelper.decode("", "");
        new StringBuilder().append(StringFogHelper.decode("", "")).append(value);

    }

    public void logKeyValue(String key, float value) {
        StringFogHelper.decode("", "");
        new StringBuilder().append(key).append(StringFogHelper.decode("", "")).append(value);
    }
}
