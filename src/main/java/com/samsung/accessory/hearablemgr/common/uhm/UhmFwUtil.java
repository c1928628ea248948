package com.samsung.accessory.hearablemgr.common.uhm;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.intent.DeviceUtils;
import appregistry.AppInfo;

/** The last launched device and the wearable manager's package; see {@link AppInfo}. */
public class UhmFwUtil {

    public static String getLastLaunchDeviceId() {
        return AppInfo.getLastLaunchDeviceId();
    }

    public static String getUhmPackageName() {
        return AppInfo.getUhmPackageName();
    }

    /** Icon type of a device name, see {@link AppInfo#getDeviceType}. */
    public static int getType(String deviceType) {
        return AppInfo.getDeviceType(deviceType);
    }

    public static void startNewDeviceActivity(Activity activity, boolean clearTask) {
        AppInfo.startNewDeviceActivity(activity, clearTask);
    }

    public static void startDevicePluginWithSwipe(Activity activity, String deviceId, String packageName, String deviceName) {
        AppInfo.startDevicePlugin(activity, deviceId, packageName, deviceName);
    }

    /** A plugin of another package is starting: this app ends itself. */
    public static void selfTerminateApplication(Context context, String packageName) {
        Log.i("Berry_UhmFwUtil", "selfTerminateApplication(): " + packageName + " mActivity.getPackageName(): " + context.getPackageName());
        if (packageName != null && !packageName.equalsIgnoreCase(context.getPackageName())) {
            DeviceUtils.terminateApplication(context.getPackageName());
        }
    }
}
