/*
 * Keeps three string values in static fields backed by preferences from PreferencesUtils, plus a
 * token held only in memory. Each getter reads its preference when the cached field is null or
 * empty and keeps the result; each setter sets the field first and then writes through apply().
 * The token is never persisted, so it is gone once the process ends.
 */
package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.ai.photoart.fx.StringFogHelper;
import com.quametix.common.utils.PreferencesUtils;

public class PreferenceStore {

    private static final String KEY_A = StringFogHelper.decode("", "");
    private static final String KEY_B = StringFogHelper.decode("", "");
    private static final String KEY_C = StringFogHelper.decode("", "");
    private static final String KEY_TOKEN = StringFogHelper.decode("", "");

    private static String cachedKeyC;
    private static String cachedKeyB;
    private static String cachedKeyA;

    private static String cachedToken;

    public static String getCachedKeyC(Context ctx) {
        // Returns null when nothing is stored under the key, and an empty stored value is read
        // again on every call.
        if (TextUtils.isEmpty(cachedKeyC)) cachedKeyC = PreferencesUtils.getPreferences(ctx).getString(KEY_C, null);
        return cachedKeyC;
    }

    public static String getCachedKeyB(Context ctx) {
        if (TextUtils.isEmpty(cachedKeyB)) cachedKeyB = PreferencesUtils.getPreferences(ctx).getString(KEY_B, null);
        return cachedKeyB;
    }

    public static String getCachedKeyA(Context ctx) {
        if (TextUtils.isEmpty(cachedKeyA)) cachedKeyA = PreferencesUtils.getPreferences(ctx).getString(KEY_A, null);
        return cachedKeyA;
    }

    public static String getCachedToken() {
        return cachedToken;
    }

    public static void setCachedKeyC(Context ctx, String keyC) {
        cachedKeyC = keyC;
        // apply() writes in the background, but the field is already set, so getters in this
        // process see the new value at once.
        PreferencesUtils.getEditor(ctx).putString(KEY_C, keyC).apply();
    }

    public static void setCachedKeyB(Context ctx, String keyB) {
        cachedKeyB = keyB;
        PreferencesUtils.getEditor(ctx).putString(KEY_B, keyB).apply();
    }

    public static void setCachedKeyA(Context ctx, String keyA) {
        cachedKeyA = keyA;
        PreferencesUtils.getEditor(ctx).putString(KEY_A, keyA).apply();
    }

    public static void setCachedToken(String token) {
        cachedToken = token;
    }
}
