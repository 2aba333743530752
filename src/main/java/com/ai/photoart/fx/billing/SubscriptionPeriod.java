/*
 * Parses an ISO 8601 period string into years, months and days, folding weeks into days. parse is
 * the only way to build an instance, and it throws rather than returning null.
 */
package com.ai.photoart.fx.billing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A subscription billing period in the store's ISO 8601 form (P1W, P1M, P1Y, P3D...).
 */
public class SubscriptionPeriod {
    /**
     * Every unit is optional but must come in Y, M, W, D order; time parts such as "PT1H" do not
     * match.
     */
    private static final Pattern PATTERN = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    private final int years;
    private final int months;
    private final int days;

    private SubscriptionPeriod(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    /**
     * @throws IllegalArgumentException when the text is not a period
     */
    public static SubscriptionPeriod parse(String period) {
        if (period == null) {
            throw new IllegalArgumentException("no period");
        }
        Matcher matcher = PATTERN.matcher(period.trim().toUpperCase());
        // A bare "P" matches because every group is optional, and the length check rejects it.
        // Lowercase input such as " p1m " is accepted after trimming and upper-casing.
        if (!matcher.matches() || period.trim().length() < 2) {
            throw new IllegalArgumentException("not a period: " + period);
        }
        // Weeks become days: "P2W3D" gives 0 years, 0 months and 17 days.
        return new SubscriptionPeriod(number(matcher.group(1)), number(matcher.group(2)),
                number(matcher.group(3)) * 7 + number(matcher.group(4)));
    }

    private static int number(String group) {
        // Digits beyond int range make parseInt throw NumberFormatException, which is itself an
        // IllegalArgumentException.
        return group == null ? 0 : Integer.parseInt(group);
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }
}
