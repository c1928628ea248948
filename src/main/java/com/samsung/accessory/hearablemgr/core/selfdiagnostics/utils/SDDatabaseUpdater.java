package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Whether the phone's diagnostics app can run self diagnostics for the earbuds. The answer
 * depends on that app being installed; update() and updateDatabase() refresh it after the
 * earbuds report their status.
 */
public final class SDDatabaseUpdater {
    public static final String DIAGNOSTICS_PACKAGE = "com.samsung.android.voc";
    public static final String SUPPORTED = "SUPPORTED";
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";

    private static volatile String status = NOT_SUPPORTED;

    public static void updateDatabase(Context context) {
        update(context);
    }

    public static void update(Context context) {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo(DIAGNOSTICS_PACKAGE, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        status = installed ? SUPPORTED : NOT_SUPPORTED;
        Log.i("Berry_SDDatabaseUpdater", "update() : " + status);
    }

    /** SUPPORTED or NOT_SUPPORTED for the given device, as of the last update. */
    public static String getSupportStatus(Context context, Object device) {
        if (NOT_SUPPORTED.equals(status)) {
            update(context);
        }
        return status;
    }
}
