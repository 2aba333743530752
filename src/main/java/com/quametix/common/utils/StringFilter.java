package com.quametix.common.utils;

/**
 * Cleans a device name for use in a request header.
 */
public class StringFilter {

    private StringFilter() {
    }

    /**
     * Replaces every character other than letters, digits, '-', '_' and '.' with '_'.
     */
    public static String replaceSpecialChars(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /**
     * Removes characters an HTTP header value may not hold (controls and non-ASCII).
     */
    public static String removeInvalidChars(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
