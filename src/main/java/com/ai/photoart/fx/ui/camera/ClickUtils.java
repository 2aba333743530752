package com.ai.photoart.fx.ui.camera;

import android.os.SystemClock;

/**
 * Tells apart a click that follows the previous one too closely (a double tap on a button).
 */
public final class ClickUtils {

    private static long lastClickTime;

    private ClickUtils() {
    }

    /** True when less than the interval has passed since the last click that was let through. */
    public static synchronized boolean isFastClick(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
