/*
 * Hides, shows or toggles the soft keyboard for an Activity through InputMethodManager. Each
 * method does nothing for a null activity or when the window has no decor view yet. The decor view
 * supplies the window token or target view.
 */
package com.ai.photoart.fx.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ai.photoart.fx.StringFogHelper;

public class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }

        // peekDecorView does not create the decor, so it returns null before the window is set up
        // and the call is skipped.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            // The service is fetched by a decoded name and cast to InputMethodManager, so the name
            // must resolve to that service type or the cast throws.
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(StringFogHelper.decode("", ""));
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }

        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(StringFogHelper.decode("", ""));
            // here to ensure the keyboard display
            if (!inputmanger.isActive()) {
                inputmanger.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    public static void toggleSoftInput2(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringFogHelper.decode("", ""));
            // Here the decor view only gates the call. toggleSoftInput acts on whatever window has
            // focus and flips the keyboard between shown and hidden without naming a target view.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
