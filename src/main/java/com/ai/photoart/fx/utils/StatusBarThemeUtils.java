/*
 * Sets the status bar's light-icon mode from the current dark-mode state, then sets the bar color
 * to R.color.public_bg_color through StatusBarUtils.
 */
package com.ai.photoart.fx.utils;

import android.app.Activity;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.StatusBarUtils;
import com.quametix.common.utils.ThemeUtils;

public class StatusBarThemeUtils {

    /**
     * 根据当前主题设置状态栏的明暗模式，并设置状态栏颜色
     */
    public static void applyStatusBarTheme(Activity context) {
        boolean isDark = ThemeUtils.isDarkMode(context);
        // Passes the inverse of dark mode, so the flag is true in a light theme and false in a
        // dark one.
        setStatusBarNightMode(context, !isDark);

        StatusBarUtils.setStatusBarColorRes(context, R.color.public_bg_color);
    }

    public static void setStatusBarNightMode(Activity context, boolean enable) {
        // enable is forwarded unchanged as the light-status-bar flag.
        StatusBarUtils.setLightStatusBar(context, enable);
    }
}
