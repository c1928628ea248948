// Stand-in for the phone maker's android.os.SemSystemProperties: reads the system properties
// through the framework's own SystemProperties.
package android.os;

/** Typed reads of system properties, with a default for a property that is not set. */
public final class SemSystemProperties {
    private SemSystemProperties() {
    }

    public static String get(String key, String defaultValue) {
        return SystemProperties.get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return SystemProperties.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return SystemProperties.getBoolean(key, defaultValue);
    }

    /** The phone's country as an ISO 3166 code, such as "US": here, that of the default locale. */
    public static String getCountryIso() {
        return java.util.Locale.getDefault().getCountry();
    }
}
