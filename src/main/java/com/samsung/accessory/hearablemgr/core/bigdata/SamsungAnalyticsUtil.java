package com.samsung.accessory.hearablemgr.core.bigdata;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.util.MiscUtilsKt;
import app.view.PreferenceStore;
import com.samsung.accessory.hearablemgr.Application;
import diagmon.DiagMonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Usage analytics: each event, screen view and status value is written to the log under
 * "Berry_Analytics" and, while the user agrees to share diagnostic information, handed to the
 * phone's diagnostics agent through its provider (as the analytics SDK's sender does), together
 * with the diagnostics setup. Without that consent nothing leaves the app.
 */
public final class SamsungAnalyticsUtil {
    private static final String TAG = "Berry_Analytics";

    /** Whether the user agreed to share diagnostic information (set at the terms screen). */
    public static boolean reportDiagnosticInfo;

    private SamsungAnalyticsUtil() {
    }

    /** The diagnostics agent's provider, which takes the logs (insert) and the setup (call). */
    private static final Uri AGENT = Uri.parse("content://com.sec.android.log.diagmonagent.sa");

    public static void sendEvent(String event, String screen) {
        sendEvent(event, screen, null, null);
    }

    public static void sendEvent(String event, String screen, String detail) {
        sendEvent(event, screen, null, detail);
    }

    public static void sendEvent(String event, String screen, long value) {
        sendEvent(event, screen, Long.valueOf(value), null);
    }

    /** An event with an optional value and detail; null parts are left out. */
    public static void sendEvent(String event, String screen, Long value, String detail) {
        Log.d(TAG, "event " + event + " @" + screen + (value != null ? " value=" + value : "")
                + (detail != null ? " detail=" + detail : ""));
        send("ev", "screen", screen, "event", event, "value", value != null ? value.toString() : null, "detail", detail);
    }

    /** The detail of a touch-and-hold event handed to another app: that app's package name. */
    public static String touchPadTapAndHoldOthersPkgNameToDetail(String pkgName) {
        return pkgName;
    }

    public static void sendPage(String screen) {
        Log.d(TAG, "screen " + screen);
        send("pv", "screen", screen);
    }

    public static void setStatusString(String key, String value) {
        Log.d(TAG, "status " + key + "=" + value);
        send("st", key, value);
    }

    public static void setStatusInt(String key, int value) {
        setStatusString(key, String.valueOf(value));
    }

    /** Keeps the choice where the setup and the legal information screen read it. */
    public static void setReportDiagnosticInfo(boolean agreed) {
        reportDiagnosticInfo = agreed;
        PreferenceStore.putBoolean("preference_setup_wizard.report_diagnostic_info", agreed);
        Log.d(TAG, "report diagnostic info=" + agreed);
        updateSdkConfiguration();
    }

    /**
     * Called at the start and after the privacy notice was agreed again, to apply the user's
     * current choices: with consent the diagnostics setup goes to the agent.
     */
    public static void updateSdkConfiguration() {
        reportDiagnosticInfo = PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false);
        Log.d(TAG, "configuration updated, report diagnostic info=" + reportDiagnosticInfo);
        String serviceId = Application.instance.getPackageName();
        MiscUtilsKt.initDiagnostics(Application.instance, serviceId);
        Bundle setup = new Bundle();
        setup.putString("serviceId", serviceId);
        setup.putString("serviceVersion", DiagMonUtil.getAppVersion(Application.instance));
        setup.putString("sdkVersion", "6.05.081");
        setup.putString("sdkType", "S");
        setup.putString("serviceAgreeType", "D");
        if (reportDiagnosticInfo && MiscUtilsKt.validateServiceBundle(setup)) {
            try {
                Application.instance.getContentResolver().call(AGENT, "register_service", "registration", setup);
            } catch (RuntimeException e) { // no diagnostics agent on the phone
                MiscUtilsKt.logDiagWarning("diagnostics agent not reached: " + e);
            }
        }
    }

    /** One log (its type, then key and value pairs; null values left out) to the agent, with consent. */
    private static void send(String type, String... keysAndValues) {
        if (!PreferenceStore.getBoolean("preference_setup_wizard.report_diagnostic_info", false)) {
            return;
        }
        Map<String, String> log = new LinkedHashMap<>();
        log.put("t", type);
        log.put("ts", String.valueOf(System.currentTimeMillis()));
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i] != null && keysAndValues[i + 1] != null) {
                log.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        ContentValues values = new ContentValues();
        values.put("tcType", 0);
        values.put("tid", Application.instance.getPackageName());
        values.put("logType", "uix");
        values.put("timeStamp", log.get("ts"));
        values.put("agree", 1);
        values.put("body", com.bumptech.glide.d_2.G(log, 1));
        try {
            Application.instance.getContentResolver().insert(Uri.withAppendedPath(AGENT, "log"), values);
        } catch (RuntimeException e) { // no diagnostics agent on the phone
            Log.w(TAG, "send : " + e);
        }
    }
}
