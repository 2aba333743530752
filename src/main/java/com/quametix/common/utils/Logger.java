/*
 * Static wrappers that cannot be instantiated and forward a tag and message to LogUtils: d and
 * debug both log at debug level, log at info level and error at error level.
 */
package com.quametix.common.utils;

/**
 * Tagged log calls; writes through {@link LogUtils}.
 */
public class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        LogUtils.logDebugWithTag(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.logDebugWithTag(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.logInfoWithTag(tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.logErrorWithTag(tag, msg);
    }
}
