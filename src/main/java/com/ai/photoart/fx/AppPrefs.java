/*
 * Stores the app's settings in one private preferences file, and keeps a device id and a remote
 * list of codes in static fields. initialize fills both fields at startup. It reads the stored id
 * first and, only when none is stored, takes one from DeviceUtils and saves it. isCodeValid checks
 * the id against the list and fills either field lazily if initialize has not run. Every getter
 * and setter opens the preferences through getPrefs on each call, with no cached instance.
 */
package com.ai.photoart.fx;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.settings.LenientPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quametix.common.utils.DeviceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppPrefs {
    /**
     * Set by initialize, or lazily by isCodeValid; it stays null there when no id was ever stored,
     * so each such call reads the preferences again.
     */
    private static String cachedDeviceId;
    /**
     * Never null once loaded, since loadCodeList falls back to an empty list; an empty list is
     * kept, and isCodeValid does not reload it.
     */
    private static ArrayList<String> knownCodes;

    /**
     * Int values 0 to 2 for the filter setting; getFilterType falls back to FILTER_ALL.
     */
    public @interface FilterType {
        int FILTER_ALL = 0;
        int FILTER_ACTIVE = 1;
        int FILTER_CUSTOM = 2;
    }

    /**
     * Int values 0 to 2 for the sort setting; getSortType falls back to SORT_DEFAULT.
     */
    public @interface SortType {
        int SORT_DEFAULT = 0;
        int SORT_NAME = 1;
        int SORT_DATE = 2;
    }

    /**
     * Each key is whatever decode returns for its argument pair, so a read and a write of one
     * entry must use the same constant; KEY_CODE_LIST is looked up in remote config, not in
     * preferences.
     */
    private static final String KEY_DEVICE_ID_CACHE = StringFogHelper.decode("", "");
    private static final String KEY_CODE_LIST = StringFogHelper.decode("", "");
    private static final String KEY_STORED_DEVICE_ID = StringFogHelper.decode("", "");
    private static final String KEY_FILTER_TYPE = StringFogHelper.decode("", "");
    private static final String KEY_SORT_TYPE = StringFogHelper.decode("", "");
    private static final String KEY_HAPTIC_ENABLED = StringFogHelper.decode("", "");
    private static final String KEY_DEBUG_ENABLED = StringFogHelper.decode("", "");
    private static final String KEY_PREMIUM_USER = StringFogHelper.decode("", "");
    private static final String KEY_AUTO_SAVE_ENABLED = StringFogHelper.decode("", "");
    private static final String KEY_NOTIFY_ENABLED = StringFogHelper.decode("", "");
    private static final String KEY_SOUND_ENABLED = StringFogHelper.decode("", "");
    private static final String KEY_CODE = StringFogHelper.decode("", "");
    private static final String KEY_REMINDER_TIME = StringFogHelper.decode("", "");

    /**
     * Stores the time as one string: hour, then a separator, then minute; with hour 8 and minute
     * 15, getTimeRange splits it back into {8, 15}.
     */
    public static void setReminderTime(Context context, int hour, int minute) {
        getEditor(context).putString(KEY_REMINDER_TIME, hour + StringFogHelper.decode("", "") + minute).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        // A new LenientPreferences wrapper is built around the platform file on every call; the
        // file name comes from LenientPreferences.fileName with this class.
        return new LenientPreferences(context.getSharedPreferences(LenientPreferences.fileName(StringFogHelper.decode("", ""), AppPrefs.class), Context.MODE_PRIVATE));
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * The stored id is read before falling back to loadDeviceId, so the id saved on the first
     * start is reused on later starts. The code list is fetched from RemoteConfigRepository once
     * here.
     */
    public static void initialize(Context context) {
        cachedDeviceId = getStoredDeviceId(context);
        knownCodes = loadCodeList();

        if (null == cachedDeviceId) {
            cachedDeviceId = loadDeviceId(context);
        }

        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), cachedDeviceId);

        // the device id goes to the clipboard in debug builds only: a release start leaves the user's clipboard alone
        if (!BuildConfig.DEBUG) {
            return;
        }
        // A failure to reach the clipboard service is printed and ignored, so initialize still
        // returns normally.
        try {
            ClipboardManager clipMgr = (ClipboardManager) context.getSystemService(StringFogHelper.decode("", ""));
            clipMgr.setPrimaryClip(ClipData.newPlainText("", cachedDeviceId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the DeviceUtils id under KEY_STORED_DEVICE_ID so that getStoredDeviceId finds it on
     * the next start.
     */
    private static String loadDeviceId(Context context) {
        String deviceId = DeviceUtils.getDeviceId(context);
        getEditor(context).putString(KEY_STORED_DEVICE_ID, deviceId).apply();
        return deviceId;
    }

    private static String getStoredDeviceId(Context context) {
        // The null default lets callers tell an id that was never stored from a stored one.
        return getPrefs(context).getString(KEY_STORED_DEVICE_ID, null);
    }

    /**
     * Parses the remote value as a JSON array of strings, so ["a","b"] yields [a, b]. A null
     * remote string gives a null result, and malformed JSON throws and is printed; in both cases
     * an empty list is returned instead.
     */
    private static ArrayList<String> loadCodeList() {
        ArrayList<String> codes = null;
        try {
            String codeStr = RemoteConfigRepository.getInstance().getStringForKey(KEY_CODE_LIST);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            codes = gson.fromJson(codeStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null != codes ? codes : new ArrayList<>();
    }

    /**
     * Unlike initialize, this never calls loadDeviceId, so with no stored id the result is false.
     * The result is true only when the id is non-empty and is an exact entry of the list.
     */
    public static boolean isCodeValid() {
        if (null == cachedDeviceId) {
            cachedDeviceId = getStoredDeviceId(App.context());
        }
        if (null == knownCodes) {
            knownCodes = loadCodeList();
        }
        return !TextUtils.isEmpty(cachedDeviceId) && knownCodes.contains(cachedDeviceId);
    }

    public static @SortType
    int getSortType(Context context) {
        return getPrefs(context).getInt(KEY_SORT_TYPE, SortType.SORT_DEFAULT);
    }

    public static void setSortType(Context context, @SortType int type) {
        getEditor(context).putInt(KEY_SORT_TYPE, type).apply();
    }

    /**
     * Auto-save, notify and sound default to true when unset; debug, premium and haptic default to
     * false.
     */
    public static boolean isAutoSaveEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_AUTO_SAVE_ENABLED,
                true
        );
    }

    public static void setAutoSaveEnabled(Context context, boolean enable) {
        getEditor(context).putBoolean(KEY_AUTO_SAVE_ENABLED, enable).apply();
    }

    public static boolean isNotifyEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_NOTIFY_ENABLED,
                true
        );
    }

    public static void setNotifyEnabled(Context context, boolean enable) {
        getEditor(context).putBoolean(KEY_NOTIFY_ENABLED, enable).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_SOUND_ENABLED,
                true
        );
    }

    public static void setSoundEnabled(Context context, boolean enable) {
        getEditor(context).putBoolean(KEY_SOUND_ENABLED, enable).apply();
    }

    public static boolean isDebugEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_DEBUG_ENABLED, false);
    }

    public static void setDebugEnabled(Context context, boolean enable) {
        getEditor(context).putBoolean(KEY_DEBUG_ENABLED, enable).apply();
    }

    public static boolean isPremiumUser(Context context) {
        return getPrefs(context).getBoolean(KEY_PREMIUM_USER, false);
    }

    public static void setPremiumUser(Context context, boolean enable) {
        getEditor(context).putBoolean(KEY_PREMIUM_USER, enable).apply();
    }

    public static boolean isHapticEnabled(Context context) {
        return getPrefs(context).getBoolean(KEY_HAPTIC_ENABLED, false);
    }

    public static void setHapticEnabled(Context context, boolean enable) {
        getEditor(context).putBoolean(KEY_HAPTIC_ENABLED, enable).apply();
    }

    public static @FilterType
    int getFilterType(Context context) {
        return getPrefs(context).getInt(KEY_FILTER_TYPE, FilterType.FILTER_ALL);
    }

    public static void setFilterType(Context context, @FilterType int type) {
        getEditor(context).putInt(KEY_FILTER_TYPE, type).apply();
    }

    /**
     * Returns the empty string when unset, which selects the leading entry of
     * TestInspectorDialog's country spinner.
     */
    public static String getCode(Context context) {
        return getPrefs(context).getString(KEY_CODE, "");
    }

    public static void setCode(Context context, String code) {
        getEditor(context).putString(KEY_CODE, code).apply();
    }

    public static int[] getTimeRange(Context context) {
        String range = getPrefs(context).getString(KEY_REMINDER_TIME, StringFogHelper.decode("", ""));
        // split treats the decoded separator as a regular expression.
        String[] parts = range.split(StringFogHelper.decode("", ""));
        // Only a two-part string is parsed, and parseInt's NumberFormatException on a non-numeric
        // part is not caught here.
        if (parts.length == 2) {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        }
        // Any other part count yields {19, 30}.
        return new int[]{19, 30};
    }
}
