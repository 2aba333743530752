// Stand-in for Firebase Remote Config, which Maven Central does not serve (and whose server can't be reached here).
// Values are the in-app defaults (setDefaultsAsync reads the <defaultsMap> XML resource); a key without a default
// gives the static value ("", 0, false). A fetch fails, as it would offline, so nothing remote is ever activated.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The settings are ignored, and defaults are parsed synchronously into one shared map, so every
 * task returned is already complete.
 */
public class FirebaseRemoteConfig {

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Unlike the SDK, which is given the context when it is set up, this stub takes the
     * application context from ActivityThread by reflection; if that context is missing, the task
     * fails.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = currentApplication();
        if (context == null) {
            return Tasks.forException(new IllegalStateException("No application context to read defaults from"));
        }
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote Config backend is not reachable in this build"));
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        final String value;
        synchronized (defaults) {
            value = defaults.get(key);
        }
        final int source = value == null ? VALUE_SOURCE_STATIC : VALUE_SOURCE_DEFAULT;
        final String text = value == null ? "" : value;
        return new FirebaseRemoteConfigValue() {
            @Override
            public long asLong() {
                if (source == VALUE_SOURCE_STATIC) {
                    return 0L;
                }
                return Long.parseLong(text.trim());
            }

            @Override
            public double asDouble() {
                if (source == VALUE_SOURCE_STATIC) {
                    return 0D;
                }
                return Double.parseDouble(text.trim());
            }

            @Override
            public String asString() {
                return text;
            }

            @Override
            public boolean asBoolean() {
                String lower = text.trim().toLowerCase(Locale.ROOT);
                if (source == VALUE_SOURCE_STATIC || lower.isEmpty()) {
                    return false;
                }
                if (lower.matches("1|true|t|yes|y|on")) {
                    return true;
                }
                if (lower.matches("0|false|f|no|n|off")) {
                    return false;
                }
                throw new IllegalArgumentException("[Value: " + text + "] cannot be converted to a boolean.");
            }

            @Override
            public int getSource() {
                return source;
            }
        };
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
