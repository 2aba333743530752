/*
 * Static helpers that format a given epoch time, or the current time, using patterns from
 * StringFogHelper in the English locale. Another helper formats the current time in a fixed time
 * zone, and a further one parses that text back into milliseconds. Each call creates its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package com.quametix.common.utils;

import com.ai.photoart.fx.StringFogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Throwing here stops instantiation even when the constructor is reached through reflection.
     */
    private DateUtils() {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    /**
     * time is epoch milliseconds and is formatted in the device's default time zone.
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFogHelper.decode("", ""), Locale.ENGLISH);
        return sdf.format(new Date(time));
    }

    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFogHelper.decode("", ""), Locale.ENGLISH);
        return sdf.format(new Date());
    }

    public static String getZonedTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFogHelper.decode("", ""), Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone(StringFogHelper.decode("", "")));
        return sdf.format(new Date());
    }

    /**
     * The parser keeps the default time zone, not the one getZonedTime used, so the zoned
     * wall-clock text is read as local time. It returns 0 if the text does not match this pattern.
     */
    public static long getZonedTimeMillis() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringFogHelper.decode("", ""), Locale.ENGLISH);
        String dateStr = getZonedTime();
        long millis = 0;

        try {
            Date date = sdf.parse(dateStr);
            if (date != null) {
                millis = date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return millis;
    }
}
