package com.samsung.accessory.hearablemgr.common.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.Application;

/**
 * The app's settings, one SharedPreferences file per device address. Calls without an address
 * use the last launched device; the pseudo address "manager" holds app-wide values, among them
 * the last launched device itself.
 */
public class Preferences {
    public static final String MANAGER = "manager";
    public static final String KEY_LAST_LAUNCH_DEVICE = "launch_activity.last_bt_address";
    private static final String FILE = "preferences_";

    /** The store for the address; null means the last launched device (or "manager" if none). */
    public static SharedPreferences of(String address) {
        if (address == null) {
            address = getLastLaunchDeviceId();
            if (TextUtils.isEmpty(address)) {
                address = MANAGER;
            }
        }
        return Application.instance.getSharedPreferences(FILE + address, Context.MODE_PRIVATE);
    }

    public static String getLastLaunchDeviceId() {
        return Application.instance.getSharedPreferences(FILE + MANAGER, Context.MODE_PRIVATE)
                .getString(KEY_LAST_LAUNCH_DEVICE, null);
    }

    /** Stores one value of any of the SharedPreferences types; null removes the key. */
    public static void put(String key, Object value, String address, boolean commit) {
        SharedPreferences.Editor editor = of(address).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void remove(String key, String address) {
        of(address).edit().remove(key).apply();
    }

    /** Drops every value stored for the address. */
    public static void clear(String address) {
        of(address).edit().clear().apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return of(null).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue, String address) {
        return of(address).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value, null, false);
    }

    public static void putBoolean(String key, boolean value, String address) {
        put(key, value, address, false);
    }

    public static int getInt(String key, int defaultValue) {
        return of(null).getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue, String address) {
        return of(address).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        put(key, value, null, false);
    }

    public static long getLong(String key, long defaultValue) {
        return of(null).getLong(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue, String address) {
        return of(address).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        put(key, value, null, false);
    }

    public static void putLong(String key, long value, String address) {
        put(key, value, address, false);
    }

    public static String getString(String key, String defaultValue) {
        return of(null).getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, String address) {
        return of(address).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        put(key, value, null, false);
    }

    public static void putString(String key, String value, String address) {
        put(key, value, address, false);
    }

    /**
     * Values such as serial numbers, written at once (commit) rather than in the background. The
     * files are private to the app; the values are read back with the plain getters as well.
     */
    public static void putStringSecure(String key, String value) {
        put(key, value, null, true);
    }

    public static void putStringSecure(String key, String value, String address) {
        put(key, value, address, true);
    }

    public static String getStringSecure(String key, String defaultValue, String address) {
        return getString(key, defaultValue, address);
    }
}
