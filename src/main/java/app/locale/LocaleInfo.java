package app.locale;

import android.os.SystemProperties;

/**
 * Reads system properties such as the build's debug flag and the sales and country codes. A
 * property that is not set reads as the empty string.
 */
public final class LocaleInfo {

    public static String get(String key) {
        return SystemProperties.get(key, "");
    }

    public static String getProperty(String key) {
        return get(key);
    }

    public static String getSystemProperty(String key) {
        return get(key);
    }

    /** Returns -1 when the property is missing or not a number. */
    public static int getIntProperty(String key) {
        return SystemProperties.getInt(key, -1);
    }

    /** The country the device was sold for, as an ISO code. */
    public static String getCountryIso() {
        return get("ro.csc.countryiso_code");
    }
}
