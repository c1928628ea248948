package app.view;

import android.text.TextUtils;
import android.view.View;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/**
 * The app's settings store, the same files and keys as {@link Preferences}. A null address means
 * the last launched device; "manager" holds app-wide values. A trailing {@code secure} flag
 * writes the value at once (commit) instead of in the background.
 */
public final class PreferenceStore {

    private PreferenceStore() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return Preferences.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(String key, String address, boolean defaultValue) {
        return Preferences.of(address).getBoolean(key, defaultValue);
    }

    public static boolean getBooleanForDevice(String key, String address, boolean defaultValue) {
        return getBoolean(key, address, defaultValue);
    }

    public static boolean getDeviceBoolean(String key, String address, boolean defaultValue) {
        return getBoolean(key, address, defaultValue);
    }

    public static int getInt(int defaultValue, String key) {
        return Preferences.getInt(key, defaultValue);
    }

    public static int getInt(String key, String address, int defaultValue) {
        return Preferences.of(address).getInt(key, defaultValue);
    }

    /** 0 when the key is absent. */
    public static long getLong(String key) {
        return Preferences.getLong(key, 0L);
    }

    public static long getLong(long defaultValue, String key, String address) {
        return Preferences.of(address).getLong(key, defaultValue);
    }

    public static long getLongForDevice(long defaultValue, String key, String address) {
        return getLong(defaultValue, key, address);
    }

    public static String getString(String key, String defaultValue) {
        return Preferences.getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, String address) {
        return Preferences.of(address).getString(key, defaultValue);
    }

    public static String getStringFor(String key, String defaultValue, String address) {
        return getString(key, defaultValue, address);
    }

    public static String getStringForDevice(String key, String defaultValue, String address) {
        return getString(key, defaultValue, address);
    }

    public static String readString(String key, String defaultValue, String address) {
        return getString(key, defaultValue, address);
    }

    public static void put(String key, Object value) {
        Preferences.put(key, value, null, false);
    }

    public static void put(String key, Object value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putValue(String key, Object value) {
        Preferences.put(key, value, null, false);
    }

    public static void putValue(String key, Object value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putValueFor(String key, Object value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putDeviceValue(String key, Object value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putPreference(String key, Object value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putBoolean(String key, boolean value) {
        Preferences.put(key, value, null, false);
    }

    public static void putBoolean(String key, boolean value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putBooleanForDevice(String key, boolean value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putInt(String key, int value) {
        Preferences.put(key, value, null, false);
    }

    public static void putInt(String key, int value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putLong(String key, long value) {
        Preferences.put(key, value, null, false);
    }

    public static void putLong(String key, long value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    public static void putString(String key, String value) {
        Preferences.put(key, value, null, false);
    }

    public static void setString(String key, String value) {
        Preferences.put(key, value, null, false);
    }

    public static void putString(String key, String value, String address, boolean secure) {
        Preferences.put(key, value, address, secure);
    }

    /** Stores the value only when it is not empty, so an empty reading keeps the last one. */
    public static void putStringWithCheck(String key, String value, String address, boolean secure) {
        if (!TextUtils.isEmpty(value)) {
            Preferences.put(key, value, address, secure);
        }
    }

    public static void remove(String key, String address, boolean secure) {
        Preferences.remove(key, address);
    }

    /** Forgets everything stored for the device, as when it is unpaired. */
    public static void removeForDevice(String address) {
        Preferences.clear(address);
    }

    /** The device the per-device values belong to: the last launched one, or null. */
    public static String getCurrentAccount() {
        return Preferences.getLastLaunchDeviceId();
    }

    /** Automatic updates are set to download over Wi-Fi only (auto update state 1). */
    public static boolean isWifiOnlyRequested() {
        return Preferences.getInt("preference_fota_process.auto_update_state", -1) == 1;
    }

    /** Little-endian unsigned value of {@code length} bytes starting at {@code offset}. */
    public static int bytesToInt(byte[] data, int offset, int length) {
        int value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 255);
        }
        return value;
    }

    /** Name of a BluetoothProfile connection or bond state, else the value itself. */
    public static String toDisplayString(Object state) {
        return state instanceof Integer ? BluetoothUtil.stateName((Integer) state) : String.valueOf(state);
    }

    /**
     * Hover popups are a vendor View feature with no public API, so the type is not applied.
     */
    public static void setHoverPopupType(View view, int type) {
    }
}
