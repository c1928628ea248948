package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.Context;
import android.util.Log;

/**
 * Whether the phone's diagnostics app can run self diagnostics for the earbuds. The answer
 * depends on that app being installed; update() and updateDatabase() log it after the earbuds
 * report their status.
 */
public final class SDDatabaseUpdater {
    public static final String DIAGNOSTICS_PACKAGE = "com.samsung.android.voc";
    public static final String SUPPORTED = "SUPPORTED";
    public static final String NOT_SUPPORTED = "NOT_SUPPORTED";

    public static void updateDatabase(Context context) {
        update(context);
    }

    public static void update(Context context) {
        Log.i("Berry_SDDatabaseUpdater", "update() : " + getSupportStatus(context, null));
    }

    /** SUPPORTED or NOT_SUPPORTED for the given device. */
    public static String getSupportStatus(Context context, Object device) {
        return SDUtil.isServiceAvailable(context) ? SUPPORTED : NOT_SUPPORTED;
    }
}
