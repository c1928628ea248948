// Stand-in for AndroidX core's PackageInfoCompat (the AndroidX library is not reachable here).
package androidx.core.content.pm;

import android.content.pm.PackageInfo;

/** Version code of a package on every API level. */
public final class PackageInfoCompat {
    private PackageInfoCompat() {
    }

    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }
}
