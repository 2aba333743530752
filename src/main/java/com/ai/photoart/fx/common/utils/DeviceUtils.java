/*
 * Static helpers for device and app queries: dp, sp and pixel conversion from the display metrics,
 * package and version lookups through PackageManager, and showing or hiding the soft keyboard
 * through InputMethodManager. Several methods build and start Intents for store, URL, settings and
 * rating screens. The only shared state is the two constants used by isServiceInstalled. Many
 * methods catch exceptions and return a fallback value instead of throwing: false, a decoded
 * string, Integer.MAX_VALUE or true. Intents that may be started from a non-Activity context carry
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * DeviceUtils
 */
public class DeviceUtils {

    /**
     * Action and package for the Intent in isServiceInstalled, decoded once when the class loads.
     */
    private static final String serviceAction = StringFogHelper.decode("", "");
    private static final String servicePackage = StringFogHelper.decode("", "");

    /**
     * Uses the application context from App, so callers need no context; vibrates for 50 ms, and
     * any failure is printed rather than thrown.
     */
    public static void vibrateDevice() {
        try {
            Vibrator vibrator = (Vibrator) App.context().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(50L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convert dp to pixel
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: at density 2.75, 10 dp
        // gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Intent createNewTaskIntent() {
        Intent intent = new Intent(StringFogHelper.decode("", ""));
        // NEW_TASK lets this Intent be started from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Returns the default locale's language code. When the language matches one decoded value,
     * three decoded country values each map to their own decoded result; any other country falls
     * through to the plain language.
     */
    public static String getLanguageCode() {
        Locale locale = Locale.getDefault();

        String lang = locale.getLanguage();
        if (StringFogHelper.decode("", "").equalsIgnoreCase(lang)) {
            final String country = locale.getCountry();
            if (StringFogHelper.decode("", "").equalsIgnoreCase(country)) {
                return StringFogHelper.decode("", "");
            }
            if (StringFogHelper.decode("", "").equalsIgnoreCase(country)) {
                return StringFogHelper.decode("", "");
            }
            if (StringFogHelper.decode("", "").equalsIgnoreCase(country)) {
                return StringFogHelper.decode("", "");
            }
        }

        return lang;
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(StringFogHelper.decode("", ""));
    }

    /**
     * Get screen density
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Get app version name by application context.
     */
    public static String getVersionName(Context applicationContext) {
        try {
            // Flags 0 asks only for the basic PackageInfo.
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On any failure a decoded fallback string is returned instead of null.
        return StringFogHelper.decode("", "");
    }

    /**
     * Get app version code by application context.
     */
    public static int getVersionCode(Context applicationContext) {
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback is Integer.MAX_VALUE, so a check such as code >= x is true whenever the
        // lookup fails.
        return Integer.MAX_VALUE;
    }

    /**
     * Same lookup as getVersionName, but only NameNotFoundException is caught and the fallback is
     * a literal empty string.
     */
    public static String getVersionNameOrEmpty(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Hide keyboard
     */
    public static void hideKeyboard(Context activity, View view) {
        // A null context or view makes this a no-op.
        if (activity == null || view == null) {
            return;
        }
        getInputMethodManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isServiceInstalled(Context context) {
        // True when at least one service matches the decoded action within the decoded package; a
        // null or empty result gives false.
        Intent intent = new Intent(serviceAction);
        intent.setPackage(servicePackage);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            return true;
        }
        return false;
    }

    public static boolean isAssetExists(Context context, String name) {
        AssetManager assets = context.getResources().getAssets();
        boolean fileExist = false;
        try {
            // Opening the asset is the whole test: a successful open sets fileExist, while an
            // IOException leaves it false.
            assets.open(name);
            fileExist = true;
        } catch (IOException e) {
        }
        return fileExist;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException leaves packageInfo null, which is what produces false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public static boolean isScreenOn2(Context context) {
        try {
            // Any failure here, including a cast or lookup error, is treated as the screen being
            // on.
            PowerManager powerManager = (PowerManager) context.getSystemService(StringFogHelper.decode("", ""));
            return powerManager.isScreenOn();
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Check whether system version is at least the given sdk_int.
     */
    public static boolean isSdkAtLeast(int SDK_INT) {
        // For example, isSdkAtLeast(26) is true on API 26 and on every later level.
        return Build.VERSION.SDK_INT >= SDK_INT;
    }

    public static boolean openMarket(Context context, String marketUrl) {
        try {
            // If no activity in the decoded package handles the Uri, startActivity throws; the
            // exception is swallowed and false is returned.
            Intent intent = new Intent(StringFogHelper.decode("", ""));
            intent.setPackage(StringFogHelper.decode("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(marketUrl));
            context.startActivity(intent);

            return true;
        } catch (Exception e) {

        }

        return false;
    }

    public static boolean openUrl(Context context, String url) {
        try {
            // Unlike openMarket, no package is set, so any handler on the device may open the Uri.
            Intent intent = new Intent(StringFogHelper.decode("", ""));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);

            return true;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Convert px to dp
     */
    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest like dpToPx: 28 px at density 2.75 gives 10.18 + 0.5, so 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Convert px to sp
     */
    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so the result differs from pxToDp
        // when text scaling is changed.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static boolean openMarketApp(Context context, String marketApp) {
        try {
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", "")).append(marketApp);
            // marketApp is parsed as the whole data Uri; the flags keep the screen out of history
            // and open it as a separate document, allowing multiple tasks.
            Intent intent = new Intent(StringFogHelper.decode("", ""), Uri.parse(marketApp));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setPackage(StringFogHelper.decode("", ""));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // Only a non-Activity context needs NEW_TASK; an Activity starts the screen in its own
            // task.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeightDp(Context context) {
        // Passes heightPixels through pxToDp, so it uses the same rounding.
        return pxToDp(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getScreenWidth(Context context) {
        // A null context gives 0 rather than throwing.
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Show keyboard
     */
    public static void showKeyboard(Context activity, View view) {
        if (activity == null || view == null) {
            return;
        }

        // The view is made focusable and focused before the request, because showSoftInput acts on
        // a view that has focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getInputMethodManager(activity).showSoftInput(view, 0);
    }

    /**
     * Convert sp to pixel
     */
    public static int spToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, so font scale applies: 14 sp at scaledDensity 3.0 gives 42 + 0.5 =
        // 42.5, so 42 px.
        return (int) (dpValue * scale + 0.5f);
    }

    private static void startActivitySafely(Context context, Intent intent) {
        try {
            // Any failure to start the Intent is printed and swallowed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null context is a no-op. The data Uri is a decoded prefix with this app's own package name
     * appended, and the Intent opens in a new task, kept out of history and recents; failures are
     * printed.
     */
    public static void openAppRating(final Context context) {
        if (context == null) {
            return;
        }

        try {
            Intent in = new Intent();
            in.setAction(StringFogHelper.decode("", ""));
            in.addCategory(StringFogHelper.decode("", ""));
            in.setData(Uri.parse(StringFogHelper.decode("", "") + context.getPackageName()));
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            in.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
