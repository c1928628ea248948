// Stand-in for the phone maker's account SDK common helpers.
package com.samsung.android.sdk.mobileservice.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Helpers of the account SDK. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Reads a string from the meta-data of a package's application entry; null when absent. */
    public static String a(Context context, String packageName, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the account service offers its social service; there is no account service here. */
    public static boolean b(Context context) {
        return false;
    }
}
