/*
 * Sets an activity's status bar icon style and its background color, either from a color resource
 * or from a raw color value. All three methods catch and print exceptions, including a null
 * activity in setLightStatusBar.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorRes;

public class StatusBarUtils {
    public static void setLightStatusBar(Activity activity, boolean lightStatus) {
        try {
            View decor = activity.getWindow().getDecorView();
            if (lightStatus) {
                // OR sets and AND-NOT clears only the light bar bit, so other flags survive:
                // 0x0400 becomes 0x2400 and clears back to 0x0400.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColorRes(Activity activity, @ColorRes int color) {
        if (activity == null) {
            return;
        }
        try {
            Window window = activity.getWindow();
            // getColor resolves the resource id to an ARGB int; setStatusBarColor2 takes that int
            // directly.
            window.setStatusBarColor(activity.getResources().getColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        if(activity == null) {
            return;
        }

        try {
            Window window = activity.getWindow();
            window.setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
