/*
 * Stores the last launched earbuds address in the app preferences and returns it under many alias
 * names. It picks the wearable manager package and setup screen by the UI version. It sorts device
 * names into icon types, and opens a device either in this plugin, through LaunchActivity, or
 * through a broadcast to the host for another plugin.
 */
package appregistry;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import com.samsung.accessory.hearablemgr.module.LaunchActivity;

import app.intent.DeviceUtils;

/**
 * The last launched device and the host app that manages the wearables. The device id is the
 * earbuds' Bluetooth address; LaunchActivity stores it from the "deviceid" launch extra.
 */
public final class AppInfo {
    /**
     * Tag shared by every log line of this class.
     */
    private static final String TAG = "Berry_UhmFwUtil";
    /** Package of this earbuds plugin as the device registry names it. */
    public static final String PLUGIN_PACKAGE = "com.samsung.accessory.berrymgr";

    private AppInfo() {
    }

    public static String getLastLaunchDeviceId() {
        return Preferences.getLastLaunchDeviceId();
    }

    public static void setLastLaunchDeviceId(String address) {
        // Empty or null addresses are refused, so the stored id keeps its old value.
        if (TextUtils.isEmpty(address)) {
            Log.e(TAG, "setLastLaunchDeviceId() : address == null");
            return;
        }
        // Written under the manager preference group.
        Preferences.put(Preferences.KEY_LAST_LAUNCH_DEVICE, address, Preferences.MANAGER, false);
    }

    // The same device id under the names the callers use.
    public static String current() { return getLastLaunchDeviceId(); }
    public static String deviceAddress() { return getLastLaunchDeviceId(); }
    public static String getAddress() { return getLastLaunchDeviceId(); }
    public static String getAppId() { return getLastLaunchDeviceId(); }
    public static String getBtId() { return getLastLaunchDeviceId(); }
    public static String getContext() { return getLastLaunchDeviceId(); }
    public static String getCurrentDeviceId() { return getLastLaunchDeviceId(); }
    public static String getDefaultAddress() { return getLastLaunchDeviceId(); }
    public static String getDevice() { return getLastLaunchDeviceId(); }
    public static String getDeviceAddress() { return getLastLaunchDeviceId(); }
    public static String getDeviceId() { return getLastLaunchDeviceId(); }
    public static String getLastAddress() { return getLastLaunchDeviceId(); }
    public static String getLastLaunchedAddress() { return getLastLaunchDeviceId(); }
    public static String getLatestLaunchDevice() { return getLastLaunchDeviceId(); }
    public static String getLocalAddress() { return getLastLaunchDeviceId(); }
    public static String getNow() { return getLastLaunchDeviceId(); }
    public static String getPackageId() { return getLastLaunchDeviceId(); }
    public static String getPackageName() { return getLastLaunchDeviceId(); }
    public static String getPluginPackageName() { return getLastLaunchDeviceId(); }
    public static String getVersionName() { return getLastLaunchDeviceId(); }
    public static String hostPackage() { return getLastLaunchDeviceId(); }

    /** The wearable manager: this app from UI version 8.0 on, the separate host app before. */
    public static String getUhmPackageName() {
        // A version of 80000 or above selects this app's package, anything lower the older host
        // package.
        return DeviceUtils.isVersionAtLeast(80000) ? "com.samsung.accessory.hearablemgr" : "com.samsung.android.app.watchmanager";
    }

    public static String getWearablePackageName() { return getUhmPackageName(); }
    public static String getGalaxyWearablePackage() { return getUhmPackageName(); }
    public static String getGatewayPackage() { return getUhmPackageName(); }

    /** Icon type of a device name: 0 watch, 1 fit band, 2 earbuds, 3 the later pro earbuds, 4 ring, -1 other. */
    public static int getDeviceType(String deviceName) {
        // The checks run in a fixed order and the first match wins. A name containing both "fit"
        // and "buds" gives 1, and one containing "ring" and "buds" gives 4.
        if (deviceName == null) {
            return -1;
        }
        // Lower-casing makes "Buds3 Pro" and "buds3 pro" match alike; it uses the default locale.
        String name = deviceName.toLowerCase();
        if (name.contains("watch")) {
            return 0;
        }
        if (name.contains("fit")) {
            return 1;
        }
        if (name.contains("ring")) {
            return 4;
        }
        // Three spellings of the pro name give 3; any other name containing "buds" gives 2, e.g.
        // "My Buds2" gives 2.
        if (name.contains("buds3 pro") || name.contains("buds pro3") || name.contains("buds3pro")) {
            return 3;
        }
        return name.contains("buds") ? 2 : -1;
    }

    public static int resolve(Object deviceType) {
        // Any object is matched on its toString text, and null gives -1.
        return getDeviceType(deviceType == null ? null : deviceType.toString());
    }

    /**
     * Opens a device: one of this plugin becomes the last launched device and LaunchActivity
     * starts for it; a device of another plugin is handed to the host with ACTION_START_DEVICE_PLUGIN.
     */
    public static void startDevicePlugin(Context context, String deviceId, String packageName, String deviceName) {
        Log.i(TAG, "startDevicePlugin() : " + packageName + ", " + deviceName);
        // A null package is treated as this plugin, so callers that pass null always open locally.
        if (packageName == null || PLUGIN_PACKAGE.equals(packageName) || context.getPackageName().equals(packageName)) {
            // Stored before the activity starts; an empty id skips storage but the launch still
            // happens.
            setLastLaunchDeviceId(deviceId);
            Intent intent = new Intent(context, LaunchActivity.class);
            intent.putExtra("deviceid", deviceId);
            // CLEAR_TASK discards the existing task, so the launch screen opens fresh for the
            // chosen device.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return;
        }
        // The broadcast action follows the same version split as getUhmPackageName, so it reaches
        // the package that is running.
        Intent intent = new Intent(DeviceUtils.isVersionAtLeast(80000)
                ? "com.samsung.accessory.hearablemgr.ACTION_START_DEVICE_PLUGIN"
                : "com.samsung.android.app.watchmanager.ACTION_START_DEVICE_PLUGIN");
        intent.putExtra("package_name", packageName);
        intent.putExtra("deviceid", deviceId);
        intent.putExtra("device_name", deviceName);
        // Sent without a permission or target package; any matching receiver gets it.
        context.sendBroadcast(intent);
    }

    public static void launch(Activity activity, String currentId, String deviceId, String deviceName) {
        // The passed package is null, so this and the three calls below always take the local
        // LaunchActivity path.
        startDevicePlugin(activity, deviceId, null, deviceName);
    }

    public static void launchPlugin(Activity activity, String currentId, String deviceId, String deviceName) {
        startDevicePlugin(activity, deviceId, null, deviceName);
    }

    public static void open(Context context, String currentId, String deviceId, String deviceName) {
        startDevicePlugin(context, deviceId, null, deviceName);
    }

    public static void switchDevice(Activity activity, String currentId, String deviceId, String deviceName) {
        startDevicePlugin(activity, deviceId, null, deviceName);
    }

    /**
     * Starts the host's setup wizard to add a device. {@code clearTask} starts it in a fresh task.
     */
    public static void startNewDeviceActivity(Activity activity, boolean clearTask) {
        Intent intent = new Intent();
        // Both the target package and the setup class follow the version split.
        intent.setClassName(getUhmPackageName(), DeviceUtils.isVersionAtLeast(80000)
                ? "com.samsung.accessory.hearablemgr.WelcomeActivity"
                : "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin");
        intent.putExtra("isFromPlugin", true);
        // NEW_TASK is always set, as the activity may start from outside an existing task;
        // clearTask adds CLEAR_TASK.
        intent.addFlags(clearTask ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK : Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startNewDeviceActivity() : " + e);
        }
    }

    public static void launch(Activity activity, boolean clearTask) {
        startNewDeviceActivity(activity, clearTask);
    }

    public static void startSetup(Activity activity, boolean clearTask) {
        startNewDeviceActivity(activity, clearTask);
    }

    public static void startSetupWizard(Activity activity) {
        // Always keeps the current task (clearTask false).
        startNewDeviceActivity(activity, false);
    }

    public static void finishSetup(Activity activity, boolean clearTask) {
        startNewDeviceActivity(activity, clearTask);
    }
}
