/*
 * Checks night mode by masking the configuration's uiMode with UI_MODE_NIGHT_MASK; only
 * UI_MODE_NIGHT_YES counts as dark.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Reads the current UI theme.
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    public static boolean isDarkMode(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
