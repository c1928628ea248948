package sysprop;

import android.os.SystemProperties;

/** Reads system build properties. */
public final class BuildProperties {
    private BuildProperties() {
    }

    /** The property's value, or "" when it is not set. */
    public static String getPropertyString(String key) {
        return SystemProperties.get(key, "");
    }
}
