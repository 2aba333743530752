/*
 * Thin lookups of resource URIs, colors and strings; the drawable URI and the color use the
 * context from AppConfig, while the string methods use the Context passed in.
 */
package com.quametix.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.ai.photoart.fx.common.AppConfig;

public class ResourceUtils
{

    // the android.resource uri of a drawable of the app
    public static String getDrawableUri(int id)
    {
        Resources resources = AppConfig.getContext().getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(id)
                + "/" + resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id);
    }

    public static int getColor2(int id)
    {
        return AppConfig.getContext().getResources().getColor(id);
    }

    public static String getString2(Context context, @StringRes int id)
    {
        return context.getResources().getString(id);
    }

    public static String getStringWithArg(Context context, @StringRes int id, Object arg)
    {
        Resources resources = context.getResources();
        return resources.getString(id, arg);
    }

    public static String getStringWithArgs(Context context, int id, Object... args)
    {
        Resources resources = context.getResources();
        // args is passed on as the varargs array, so each element fills one format placeholder
        // rather than the whole array filling the first.
        return resources.getString(id, args);
    }
}
