/*
 * Reads a package's version code as a long, combining its major and minor parts.
 */
package compat;

import android.content.pm.PackageInfo;

public final class VersionCodeCompat {
    private VersionCodeCompat() {
    }

    public static long longVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
