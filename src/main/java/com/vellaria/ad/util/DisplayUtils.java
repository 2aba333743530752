/*
 * Static helpers for unit conversion, screen size and power state, connectivity, and checking
 * whether one package, named by a decoded string, is installed. Each reads from the given Context
 * or Resources and none keeps state.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

import com.ai.photoart.fx.StringFogHelper;

public class DisplayUtils {

    /**
     * fromDp to px
     */
    public static float dpToPx(Resources res, float dp) {
        // The added 0.5 does not round the float itself. For example, 10 dp at density 2.0 returns
        // 20.5, and an int cast of such a value rounds a positive result to the nearest integer.
        return (dp * res.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Codes 0 to 3 map to decoded labels; any other code returns its decimal text, so 7 gives "7".
     */
    public static String describeCode(int code) {
        switch (code) {
            case 0:
                return StringFogHelper.decode("", "");

            case 1:
                return StringFogHelper.decode("", "");

            case 2:
                return StringFogHelper.decode("", "");

            case 3:
                return StringFogHelper.decode("", "");
        }
        return "" + code;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isAppInstalled(Context context) {
        try {
            // 8192 is PackageManager.MATCH_UNINSTALLED_PACKAGES. Only NameNotFoundException means
            // not installed; other exceptions propagate.
            context.getPackageManager().getApplicationInfo(StringFogHelper.decode("", ""),
                    8192);
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as connected, while any error during the query counts as not
        // connected.
        if (context == null) return true;
        try {
            ConnectivityManager manager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(StringFogHelper.decode("", ""));
            return powerManager.isInteractive();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after a failed lookup or call, so errors report the screen as on.
        return true;
    }

    /**
     * pxToDp
     */
    public static float pxToDp(Resources res, float px) {
        // Also adds 0.5; for example, 21 px at density 2.0 returns 11.0.
        return (px / res.getDisplayMetrics().density + 0.5f);
    }

    /**
     * spToPx
     */
    public static float spToPx(Resources res, float sp) {
        return sp * res.getDisplayMetrics().scaledDensity;
    }

}
