/*
 * Stores and reads strings, longs and booleans in one named SharedPreferences file, through a
 * single shared instance. The file handle is fetched once, when the class is first initialised,
 * from the context that CloudContext returns, so that context must be ready before any member here
 * is used. Each put opens an editor, writes one key and calls apply, which saves in the background
 * and reports no failure. Each get returns the caller's default when the key is absent, or null
 * for the one-argument getString.
 */
package com.samsung.wearable.cloudhelper.privacynotice.util;

import android.content.SharedPreferences;

import com.samsung.wearable.cloudhelper.CloudContext;

public final class Preferences {
    public static final Preferences INSTANCE = new Preferences();
    private static final String PREFERENCE = "wpn_preference";
    public static final String KEY_ETAG = "etag";
    public static final String KEY_TIMESTAMP = "timestamp";

    private Preferences() {
    }

    /**
     * This field is declared after INSTANCE, so it is still null while the constructor runs; the
     * constructor never reads it.
     */
    private static final SharedPreferences preferences = CloudContext.Companion.get().getSharedPreferences(PREFERENCE, 0);

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            SharedPreferences.Editor editor2 = editor.putString(key, value);
            if (editor2 != null) {
                editor2.apply();
            }
        }
    }

    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    public final String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            SharedPreferences.Editor editor2 = editor.putLong(key, value);
            if (editor2 != null) {
                editor2.apply();
            }
        }
    }

    public final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (editor != null) {
            SharedPreferences.Editor editor2 = editor.putBoolean(key, value);
            if (editor2 != null) {
                editor2.apply();
            }
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
