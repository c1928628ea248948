package app.sep;

import android.os.SemSystemProperties;

/** The version of the phone maker's platform (e.g. 110100), 0 on other phones. */
public final class SepPlatform {
    private SepPlatform() {
    }

    public static int getSepVersion() {
        return SemSystemProperties.getInt("ro.build.version.sep", 0);
    }
}
