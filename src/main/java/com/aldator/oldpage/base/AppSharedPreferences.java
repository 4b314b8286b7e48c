/*
 * Wraps one private SharedPreferences file, so every instance reads and writes the same keys.
 */
package com.aldator.oldpage.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file, read and written by key. Strings default to
 * "", booleans to false, longs to 0.
 */
public class AppSharedPreferences {

    private static final String NAME = "fund_preferences";
    private final SharedPreferences preferences;

    public AppSharedPreferences(Context context) {
        // Android caches SharedPreferences by name, so separate instances share the same values.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Lets a caller choose the default instead of false.
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background; reads made straight after it already see the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
