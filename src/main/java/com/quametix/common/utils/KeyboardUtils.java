/*
 * Static helpers that hide, show or toggle the soft keyboard through the InputMethodManager
 * obtained from the given Context or Activity, looking the manager up again on each call.
 */
package com.quametix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ai.photoart.fx.StringFogHelper;

public class KeyboardUtils
{
    /**
     * Throws on every call, so the class cannot be instantiated, not even by reflection.
     */
    private KeyboardUtils()
    {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    /**
     * hide EditText's Keyboard
     *
     * @param input
     */
    public static void hideSoftInput(EditText input, Context context)
    {
        ((InputMethodManager) context.getSystemService(StringFogHelper.decode("", "")))
                .hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * show EditText's Keyboard
     *
     * @param input
     */
    public static void showSoftInput(EditText input, Context context)
    {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(StringFogHelper.decode("", ""));
        manager.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }
    public static void toggleSoftInput3(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringFogHelper.decode("", ""));
        // This toggles rather than shows or hides, so the result depends on whether the keyboard
        // is visible when called, and HIDE_NOT_ALWAYS as the hide flag leaves a keyboard opened
        // with SHOW_FORCED in place.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
