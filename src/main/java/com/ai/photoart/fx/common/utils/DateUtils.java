/*
 * Converts between epoch milliseconds, calendar fields and formatted text. The build and parts
 * methods share one static Calendar, so each call overwrites what the last one set, and a zone set
 * by getDayOfWeek stays in force for later calls. The formatting methods build a fresh formatter
 * each time in the default locale.
 */
package com.ai.photoart.fx.common.utils;

import com.ai.photoart.fx.StringFogHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final String dateFormat = StringFogHelper.decode("", "");
    public static final String timeFormat = StringFogHelper.decode("", "");

    private static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat("", Locale.getDefault());


    /**
     * Formats with the dateFormat pattern in the default zone. Any exception, such as a pattern
     * that SimpleDateFormat rejects, is printed and turns into an empty string.
     */
    public static String formatDate(long time) {
        try {
            return formatTimestamp(time, dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }

    /**
     * The fields are read in the shared calendar's current zone. Milliseconds are not set here, so
     * they keep the calendar's last value.
     */
    public static Date buildDate(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int second) {
        calendar.set(year, monthOfYear, dayOfMonth,hourOfDay,minute,second);// calendar's month starts from 0
        return calendar.getTime();
    }

    public static Date buildUtcDate(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute, int second,boolean utc) {
        calendar.set(year, monthOfYear, dayOfMonth,hourOfDay,minute,second);// calendar's month starts from 0
        if (utc) {
            // Adding the zone and daylight offsets makes the fields read as UTC. In a UTC+8 zone,
            // 10:00 is 02:00 UTC, and adding 28,800,000 ms moves it to 10:00 UTC.
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET));
            calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.DST_OFFSET));
        }
        return calendar.getTime();
    }

    public static int[] getDateParts(long timeMillis) {
        calendar.setTimeInMillis(timeMillis);
        return new int[]{calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE)};
    }

    public static int getDayOfWeek(long timeMillis, TimeZone timeZone) {
        try {
            calendar.setTimeInMillis(timeMillis);
            if (timeZone == null) {
                calendar.setTimeZone(TimeZone.getDefault());
            } else {
                calendar.setTimeZone(timeZone);
            }
            // The result is Calendar's 1 (Sunday) to 7 (Saturday). The value 0 is returned only
            // after a caught exception.
            return calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static String formatTimestamp(long timeStamp, String format) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        return formatter.format(c.getTime());
    }

    // a duration in milliseconds written with a time pattern (counted from zero, in UTC)
    public static String formatDuration(long durationMillis, String format) {
        DateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        // For example, 90,000 ms with mm:ss gives 01:30. Fields still wrap at their calendar
        // limits, so 90,000,000 ms (25 hours) with HH:mm gives 01:00.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(new Date(durationMillis));
    }

    public static long buildTimeMillis(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
        calendar.set(year, monthOfYear, dayOfMonth, hourOfDay, minute,0);// calendar's month starts from 0
        // set() leaves milliseconds over from the calendar's earlier state, so zeroing them makes
        // equal fields give equal results.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
