/*
 * Static logging entry points, one pair per level from verbose to error, where each pair takes
 * either a message alone or an explicit tag plus message. Every method body is empty, so calls
 * produce no output and no side effects.
 */
package com.quametix.common.utils;

import com.ai.photoart.fx.StringFogHelper;

public class LogUtils
{
    private static final String TAG = StringFogHelper.decode("", "");

    private LogUtils()
    {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    public static void logVerbose(String msg)
    {
    }

    public static void logVerboseWithTag(String tag, String msg)
    {
    }

    public static void logDebug(String msg)
    {
    }

    public static void logDebugWithTag(String tag, String msg)
    {
    }

    public static void logInfo(String msg)
    {
    }

    public static void logInfoWithTag(String tag, String msg)
    {
    }

    public static void logWarn(String msg)
    {
    }

    public static void logWarnWithTag(String tag, String msg)
    {
    }

    public static void logError(String msg)
    {
    }

    public static void logErrorWithTag(String tag, String msg)
    {
    }
}
