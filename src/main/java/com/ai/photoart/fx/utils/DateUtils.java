/*
 * Holds small helpers for rounding, comparing calendar days in the device's default time zone, and
 * listing app assets. isSameDay relies on the private toLocalDayNumber to turn a UTC millisecond
 * timestamp into a local day index.
 */
package com.ai.photoart.fx.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {

    public static final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
    public static final int SECONDS_PER_DAY = 60 * 60 * 24;

    /**
     * Rounds half away from zero by shifting ten times the value by 5 and truncating. For example,
     * 2.46 gives 29.6/10 = 2.96, truncated to 2; 2.5 gives 3; -2.5 gives -30/10, which is -3.
     */
    public static int roundToInt(float value) {
        float k = 0;
        if (value > 0) {
            k = value * 10 + 5;
        } else if (value < 0) {
            k = value * 10 - 5;
        } else {
            return 0;
        }

        return (int)(k / 10);
    }

    public static boolean isSameDay(final long timestampUtc1, final long timestampUtc2) {
        long delta = timestampUtc1 - timestampUtc2;
        // Two instants a full day or more apart can never share a calendar day, so the time-zone
        // lookup is skipped for them.
        if (delta >= MILLIS_PER_DAY || delta <= -MILLIS_PER_DAY) {
            return false;
        }
        return toLocalDayNumber(timestampUtc1) == toLocalDayNumber(timestampUtc2);
    }

    /**
     * Lists asset names under the path StringFogHelper.decode returns. On IOException it returns
     * an empty ArrayList; otherwise it returns the fixed-size list from Arrays.asList.
     */
    public static List<String> listAssets() {
        Resources resources = App.context().getResources();
        AssetManager am = resources.getAssets();
        try {
            return Arrays.asList(am.list(StringFogHelper.decode("", "")));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Adds the default zone's offset at that instant, then integer-divides by a day. For example,
     * with a +8h offset, 20:00 UTC on day 0 becomes 28h, which is local day 1.
     */
    private static long toLocalDayNumber(final long timestampUtc) {
        return (timestampUtc + TimeZone.getDefault().getOffset(timestampUtc)) / MILLIS_PER_DAY;
    }
}
