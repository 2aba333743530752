package com.quametix.common.utils;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

import v2.AppConfig;

public class ResourceUtils
{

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
        return resources.getString(id, args);
    }
}
