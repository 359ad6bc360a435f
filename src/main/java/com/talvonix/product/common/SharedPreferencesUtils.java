/*
 * Saves a map of values into a SharedPreferences file through one editor, choosing the typed put
 * for each value. All entries share that editor and a single apply, so they are written together
 * and asynchronously.
 */
package com.talvonix.product.common;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Writes several values into a preferences file at once.
 */
public class SharedPreferencesUtils {

    /** Stores each entry under its key with its own type (String, Integer, Long, Float, Boolean; else as text). */
    public static void sharedPreferencesSave(SharedPreferences sp, Map<String, Object> values) {
        // With no preferences or no map, nothing is written.
        if (sp == null || values == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value == null) {
                // A null value deletes the key instead of storing anything.
                editor.remove(entry.getKey());
            } else {
                // Any other type is stored as its toString text, so a Double 1.5 can only be read
                // back through getString, as "1.5".
                editor.putString(entry.getKey(), value.toString());
            }
        }
        editor.apply();
    }
}
