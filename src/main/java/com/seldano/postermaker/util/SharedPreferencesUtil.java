/*
 * Keeps single values in one private preferences file opened at construction. put picks the typed
 * setter from the value's runtime type, and getSharedPreference picks the typed getter from the
 * default's type, so a key must be read with a default of the type it was written as.
 */
package com.seldano.postermaker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Simple values in the app's one preferences file. The type of the value written, or of the
 * default passed when reading, picks the matching SharedPreferences call.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";
    private SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is stored as its String.valueOf text, so a Double 1.5 comes back as
            // the string "1.5" and null as "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after put sees the new value.
        editor.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public boolean contain(String key) {
        return sp.contains(key);
    }

    public Object getSharedPreference(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Reached for a String or null default; a default of any other type fails on this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
