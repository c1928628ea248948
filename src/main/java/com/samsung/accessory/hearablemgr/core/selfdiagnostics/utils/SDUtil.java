package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;

import common.FeatureFlags;

/**
 * Whether self diagnostics of the earbuds can be offered: the phone's diagnostics app must be
 * installed and enabled, and the earbuds must support the feature.
 */
public final class SDUtil {
    private SDUtil() {
    }

    /** The diagnostics app is installed. */
    public static boolean isServiceAvailable(Context context) {
        return getDiagnosticsApp(context) != null;
    }

    /** The diagnostics app is installed and not disabled. */
    public static boolean isDiagnosticsEnabled(Context context) {
        ApplicationInfo info = getDiagnosticsApp(context);
        return info != null && info.enabled;
    }

    /** The feature, the support status and the diagnostics app all allow self diagnostics. */
    public static boolean isSupportedDiagnostics() {
        Context context = Application.getContext();
        return FeatureFlags.isSupported(Feature.SELF_DIAGNOSTIC)
                && SDDatabaseUpdater.SUPPORTED.equals(SDDatabaseUpdater.getSupportStatus(context, SDDeviceInfoUtil.getDeviceInfo()))
                && isDiagnosticsEnabled(context);
    }

    private static ApplicationInfo getDiagnosticsApp(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(SDDatabaseUpdater.DIAGNOSTICS_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
