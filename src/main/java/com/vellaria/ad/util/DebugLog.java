/*
 * Static logging entry points at info, warning and error level, each in a plain form and a form
 * taking its own tag beside the shared class tag.
 */
package com.vellaria.ad.util;

import com.ai.photoart.fx.StringFogHelper;

public class DebugLog {

    private final static String logTag = StringFogHelper.decode("", "");

    public static void logInfo(String text) {

    }

    public static void logInfoTagged(String tag, String text) {

    }

    public static void logWarning(String text) {

    }

    public static void logWarningTagged(String tag, String text) {

    }

    public static void logError(String text) {

    }

    public static void logErrorTagged(String tag, String text) {

    }
}
