/*
 * Loads font files from the app's assets once each and keeps them in a shared map keyed by asset
 * path; the three public getters differ only in the path they request.
 */
package com.ai.photoart.fx.common.utils;

import android.graphics.Typeface;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getPrimaryTypeface() {
        return loadTypeface(StringFogHelper.decode("", ""));
    }

    private static Typeface loadTypeface(String font) {
        try {
            // The map stays locked across the check and the load, so concurrent callers create
            // each typeface at most once; a failed load returns null and leaves no entry, so the
            // next call tries again.
            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey(font)) {
                    typefaceCache.put(font, Typeface.createFromAsset(App.context().getAssets(), font));
                }
                return typefaceCache.get(font);
            }
        } catch (Exception ex) {
            return null;
        }
    }

    public static Typeface getSecondaryTypeface() {
        return loadTypeface(StringFogHelper.decode("", ""));
    }

    public static Typeface getTertiaryTypeface() {
        return loadTypeface(StringFogHelper.decode("", ""));
    }
}
