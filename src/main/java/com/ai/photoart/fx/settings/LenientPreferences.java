/*
 * Each getter and each Editor put maps its key through typed() for its value type before calling
 * the wrapped preferences. remove and contains try all six type names in TYPES. getAll, clear,
 * commit, apply and the listener calls pass straight through, so they see the mapped keys.
 */
package com.ai.photoart.fx.settings;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Set;

/**
 * Preferences for stores whose hidden key names are all blank at run time. A blank key is kept apart by the
 * type of its value, so a boolean flag isn't lost when a count is written, and a read of one type after a write
 * of another gives the default instead of throwing.
 */
public class LenientPreferences implements SharedPreferences {

    /**
     * One entry per getter type. contains and remove try each one, so a new getter type must be
     * added here too.
     */
    private static final Class<?>[] TYPES = {String.class, Set.class, Integer.class, Long.class, Float.class, Boolean.class};

    private final SharedPreferences prefs;

    public LenientPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public Map<String, ?> getAll() {
        // Returns the stored keys, so a blank key shows up as a class name such as
        // java.lang.Integer.
        return prefs.getAll();
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        try {
            return prefs.getString(typed(key, String.class), defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        try {
            return prefs.getStringSet(typed(key, Set.class), defValues);
        } catch (ClassCastException e) {
            return defValues;
        }
    }

    @Override
    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(typed(key, Integer.class), defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Override
    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(typed(key, Long.class), defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Override
    public float getFloat(String key, float defValue) {
        try {
            return prefs.getFloat(typed(key, Float.class), defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(typed(key, Boolean.class), defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    @Override
    public boolean contains(String key) {
        for (Class<?> type : TYPES) {
            // For a blank key this checks each type's entry. A non-blank key maps to itself, so
            // the same key may be checked up to six times.
            if (prefs.contains(typed(key, type))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Editor edit() {
        return new TypedEditor(prefs.edit());
    }

    /** The file a store keeps its values in: a blank hidden file name is told apart by the store's class. */
    public static String fileName(String name, Class<?> store) {
        // A null or empty name becomes the store's full class name, so each store class gets its
        // own file; any other name is used as is.
        return name == null || name.isEmpty() ? store.getName() : name;
    }

    /** The key a value of this type is kept under: the blank key is told apart by the value's type. */
    static String typed(String key, Class<?> type) {
        // Example: typed("", Boolean.class) gives "java.lang.Boolean" and typed("", Integer.class)
        // gives "java.lang.Integer", while typed("count", Integer.class) stays "count".
        return key == null || key.isEmpty() ? type.getName() : key;
    }

    private static final class TypedEditor implements Editor {
        private final Editor editor;

        TypedEditor(Editor editor) {
            this.editor = editor;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            editor.putString(typed(key, String.class), value);
            return this;
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            editor.putStringSet(typed(key, Set.class), values);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            editor.putInt(typed(key, Integer.class), value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            editor.putLong(typed(key, Long.class), value);
            return this;
        }

        @Override
        public Editor putFloat(String key, float value) {
            editor.putFloat(typed(key, Float.class), value);
            return this;
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(typed(key, Boolean.class), value);
            return this;
        }

        @Override
        public Editor remove(String key) {
            // Removes the key under every type name, since the caller doesn't say which type it
            // wrote.
            for (Class<?> type : TYPES) {
                editor.remove(typed(key, type));
            }
            return this;
        }

        @Override
        public Editor clear() {
            // Clears the whole wrapped file, typed entries included.
            editor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return editor.commit();
        }

        @Override
        public void apply() {
            editor.apply();
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners get the key as stored, so a blank key arrives as a type's class name.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
