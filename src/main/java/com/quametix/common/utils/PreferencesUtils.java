/*
 * Gives access to one private SharedPreferences file named after the app's package, with a null
 * Context falling back to AppConfig.getContext(); getEditor resolves the context the same way and
 * then edits that file.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.common.AppConfig;

public class PreferencesUtils
{
    public static SharedPreferences.Editor getEditor(Context context)
    {
        context = context == null ? AppConfig.getContext() : context;
        return getPreferences(context).edit();
    }

    public static SharedPreferences getPreferences(Context context)
    {
        context = context == null ? AppConfig.getContext() : context;
        String packName = context.getPackageName();
        return context.getSharedPreferences(packName, Context.MODE_PRIVATE);
    }
}
