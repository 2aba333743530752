/*
 * Stores the last collage background choice in a private shared preferences file, white when no
 * colour was saved. Colour and path are separate keys. Choosing a colour removes any saved path,
 * while saving a path leaves the colour untouched, so a non-null path means the later of the two
 * choices was a picture.
 */
package com.velritia.collage.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.ai.photoart.fx.App;

/**
 * The collage background last chosen: a colour or a pattern picture path.
 */
public class BackgroundPrefs {
    private static final String PREFS = "collage_background";
    private static final String KEY_COLOR = "bg_color";
    private static final String KEY_PATH = "bg_path";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getBackgroundColor() {
        return prefs().getInt(KEY_COLOR, Color.WHITE);
    }

    public static String getBackgroundPath() {
        return prefs().getString(KEY_PATH, null);
    }

    public static void setBackgroundColor(int color) {
        prefs().edit().putInt(KEY_COLOR, color).remove(KEY_PATH).apply();
    }

    public static void setBackgroundPath(String path) {
        prefs().edit().putString(KEY_PATH, path).apply();
    }
}
