/*
 * Picks UI label strings from two AppPrefs checks: whether the stored device id is in the remote
 * code list, and the premium flag. Some getters return their premium label only when both checks
 * hold, and an alternate or default label otherwise. Others first check one toggle (auto-save,
 * notify or sound) when the code is valid, returning an empty string if that toggle is off. After
 * that they return the premium label if premium is set, else the default. With an invalid code
 * they always return the default. Each getter calls isCodeValid, which may read preferences and
 * the remote list on first use.
 */
package com.ai.photoart.fx;

import android.content.Context;

public class ConditionalLabels {
    private static final String UNSET_VALUE = null;
    /**
     * Each default and alternate label is a decoded base string with its own numeric suffix, 1
     * through 11, appended.
     */
    private static final String DEFAULT_TITLE = StringFogHelper.decode("", "") + 1;
    private static final String DEFAULT_SUBTITLE = StringFogHelper.decode("", "") + 2;
    private static final String DEFAULT_BADGE = StringFogHelper.decode("", "") + 3;
    private static final String DEFAULT_DESCRIPTION = StringFogHelper.decode("", "") + 4;
    private static final String DEFAULT_FOOTER = StringFogHelper.decode("", "") + 5;
    private static final String DEFAULT_BUTTON = StringFogHelper.decode("", "") + 6;
    private static final String DEFAULT_HINT = StringFogHelper.decode("", "") + 7;

    private static final String ALT_SUBTITLE = StringFogHelper.decode("", "") + 8;
    private static final String ALT_TIP = StringFogHelper.decode("", "") + 9;
    private static final String ALT_ACTION = StringFogHelper.decode("", "") + 10;
    private static final String ALT_ICON = StringFogHelper.decode("", "") + 11;

    /**
     * Premium labels carry no suffix. Some are returned by two getters: PREMIUM_FOOTER by
     * getDescription and getHintText, PREMIUM_HINT by getFooterText and getCaption, and
     * PREMIUM_TIP by getIconLabel and getTipText.
     */
    private static final String PREMIUM_TITLE = StringFogHelper.decode("", "");
    private static final String PREMIUM_SUBTITLE = StringFogHelper.decode("", "");
    private static final String PREMIUM_OVERLAY = StringFogHelper.decode("", "");
    private static final String PREMIUM_BADGE = StringFogHelper.decode("", "");
    private static final String PREMIUM_BUTTON = StringFogHelper.decode("", "");
    private static final String PREMIUM_FOOTER = StringFogHelper.decode("", "");
    private static final String PREMIUM_HINT = StringFogHelper.decode("", "");

    private static final String PREMIUM_TIP = StringFogHelper.decode("", "");
    private static final String PREMIUM_ACTION = StringFogHelper.decode("", "");

    public static String getTitle(Context context) {
        // The premium flag counts only with a valid code: premium set with an invalid code still
        // gives DEFAULT_TITLE.
        boolean premiumUser = false;
        if (AppPrefs.isCodeValid() && AppPrefs.isPremiumUser(context)) {
            premiumUser = true;
        }
        if (premiumUser) return PREMIUM_TITLE;
        return DEFAULT_TITLE;
    }

    public static String getSubtitle(Context context) {
        boolean premiumUser = false;
        if (AppPrefs.isCodeValid() && AppPrefs.isPremiumUser(context)) {
            premiumUser = true;
        }
        if (premiumUser) return PREMIUM_SUBTITLE;
        return ALT_SUBTITLE;
    }

    public static String getBadgeText(Context context) {
        // The toggle is checked before the premium flag. With a valid code, auto-save off and
        // premium on, the result is an empty string. With an invalid code and auto-save off, it is
        // DEFAULT_BADGE.
        if (AppPrefs.isCodeValid()) {
            if (!AppPrefs.isAutoSaveEnabled(context)) return "";
            if (AppPrefs.isPremiumUser(context)) return PREMIUM_BADGE;
        }
        return DEFAULT_BADGE;
    }

    public static String getDescription(Context context) {
        // Same shape as getBadgeText, gated by the notify toggle.
        if (AppPrefs.isCodeValid()) {
            if (!AppPrefs.isNotifyEnabled(context)) return "";
            if (AppPrefs.isPremiumUser(context)) return PREMIUM_FOOTER;
        }
        return DEFAULT_FOOTER;
    }

    public static String getFooterText(Context context) {
        // Same shape, gated by the sound toggle.
        if (AppPrefs.isCodeValid()) {
            if (!AppPrefs.isSoundEnabled(context)) return "";
            if (AppPrefs.isPremiumUser(context)) return PREMIUM_HINT;
        }
        return DEFAULT_HINT;
    }

    /**
     * Same auto-save rule as getBadgeText, but it falls back to DEFAULT_SUBTITLE.
     */
    public static String getButtonText(Context context) {
        if (AppPrefs.isCodeValid()) {
            if (!AppPrefs.isAutoSaveEnabled(context)) return "";
            if (AppPrefs.isPremiumUser(context)) return PREMIUM_BUTTON;
        }
        return DEFAULT_SUBTITLE;
    }

    /**
     * Same notify rule as getDescription, but it falls back to DEFAULT_DESCRIPTION.
     */
    public static String getHintText(Context context) {
        if (AppPrefs.isCodeValid()) {
            if (!AppPrefs.isNotifyEnabled(context)) return "";
            if (AppPrefs.isPremiumUser(context)) return PREMIUM_FOOTER;
        }
        return DEFAULT_DESCRIPTION;
    }

    public static String getActionLabel(Context context) {
        boolean premiumUser = false;
        if (AppPrefs.isCodeValid() && AppPrefs.isPremiumUser(context)) {
            premiumUser = true;
        }
        if (premiumUser) return PREMIUM_ACTION;
        return ALT_ACTION;
    }

    public static String getIconLabel(Context context) {
        boolean premiumUser = false;
        if (AppPrefs.isCodeValid() && AppPrefs.isPremiumUser(context)) {
            premiumUser = true;
        }
        if (premiumUser) return PREMIUM_TIP;
        return ALT_ICON;
    }

    public static String getTipText(Context context) {
        boolean premiumUser = false;
        if (AppPrefs.isCodeValid() && AppPrefs.isPremiumUser(context)) {
            premiumUser = true;
        }
        if (premiumUser) return PREMIUM_TIP;
        return ALT_TIP;
    }

    /**
     * Has no default label: the result is empty unless the code is valid and premium is set.
     */
    public static String getOverlayText(Context context) {
        if (AppPrefs.isCodeValid() && AppPrefs.isPremiumUser(context)) return PREMIUM_OVERLAY;
        return "";
    }

    /**
     * Same sound rule as getFooterText, but it falls back to DEFAULT_BUTTON.
     */
    public static String getCaption(Context context) {
        if (AppPrefs.isCodeValid()) {
            if (!AppPrefs.isSoundEnabled(context)) return "";
            if (AppPrefs.isPremiumUser(context)) return PREMIUM_HINT;
        }
        return DEFAULT_BUTTON;
    }
}
