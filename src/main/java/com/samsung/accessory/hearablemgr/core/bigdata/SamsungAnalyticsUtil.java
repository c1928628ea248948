package com.samsung.accessory.hearablemgr.core.bigdata;

import android.util.Log;

import app.view.PreferenceStore;

/**
 * Usage analytics. The vendor analytics service is not part of this build, so this is its plain
 * stand-in: each event, screen view and status value is written to the log under
 * "Berry_Analytics" and nothing leaves the device.
 */
public final class SamsungAnalyticsUtil {
    private static final String TAG = "Berry_Analytics";

    /** Whether the user agreed to share diagnostic information (set at the terms screen). */
    public static boolean reportDiagnosticInfo;

    private SamsungAnalyticsUtil() {
    }

    public static void sendEvent(String event, String screen) {
        Log.d(TAG, "event " + event + " @" + screen);
    }

    public static void sendEvent(String event, String screen, String detail) {
        Log.d(TAG, "event " + event + " @" + screen + " detail=" + detail);
    }

    public static void sendEvent(String event, String screen, long value) {
        Log.d(TAG, "event " + event + " @" + screen + " value=" + value);
    }

    /** An event with an optional value and detail; null parts are left out. */
    public static void sendEvent(String event, String screen, Long value, String detail) {
        Log.d(TAG, "event " + event + " @" + screen + (value != null ? " value=" + value : "")
                + (detail != null ? " detail=" + detail : ""));
    }

    /** The detail of a touch-and-hold event handed to another app: that app's package name. */
    public static String touchPadTapAndHoldOthersPkgNameToDetail(String pkgName) {
        return pkgName;
    }

    public static void sendPage(String screen) {
        Log.d(TAG, "screen " + screen);
    }

    public static void setStatusString(String key, String value) {
        Log.d(TAG, "status " + key + "=" + value);
    }

    public static void setStatusInt(String key, int value) {
        Log.d(TAG, "status " + key + "=" + value);
    }

    /** Keeps the choice where the setup and the legal information screen read it. */
    public static void setReportDiagnosticInfo(boolean agreed) {
        reportDiagnosticInfo = agreed;
        PreferenceStore.putBoolean("preference_setup_wizard.report_diagnostic_info", agreed);
        Log.d(TAG, "report diagnostic info=" + agreed);
    }

    /** Called after the privacy notice was agreed again, to apply the user's current choices. */
    public static void updateSdkConfiguration() {
        Log.d(TAG, "configuration updated, report diagnostic info=" + reportDiagnosticInfo);
    }
}
