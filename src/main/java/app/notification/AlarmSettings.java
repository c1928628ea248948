package app.notification;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.provider.Settings;

import com.samsung.accessory.berrymgr.core.notification.NotificationListener;
import com.samsung.accessory.hearablemgr.Application;

import app.view.PreferenceStore;

/**
 * The read-out settings of the notifications: for each app or entry of {@link AlarmPrefs} whether
 * it is read aloud ("on" or "off" under "vn_" plus its name) and how ("summary" or "detail" under
 * "vn_detail_" plus its name), and the notification access the reading needs.
 */
public final class AlarmSettings {
    /** Key of the incoming-call setting that follows the phone's own call announcements. */
    public static final String SETTING_KEY = "vn_incoming_call_sync";

    private AlarmSettings() {
    }

    public static void setAppNotificationState(String packageName, String value) {
        PreferenceStore.putString(AlarmPrefs.PREF_KEY + packageName, value);
    }

    /** Same as {@link #setAppNotificationState}, for a key of {@link AlarmPrefs#settings}. */
    public static void setOption(String key, String value) {
        setAppNotificationState(key, value);
    }

    public static boolean isAppNotificationEnabled(String packageName) {
        return "on".equals(PreferenceStore.getString(AlarmPrefs.PREF_KEY + packageName, "off"));
    }

    public static boolean isAppEnabled(String packageName) {
        return isAppNotificationEnabled(packageName);
    }

    /**
     * Whether a read-out setting was ever stored for the app; defaultValue when none is.
     */
    public static boolean isAppRegistered(int userId, String packageName, boolean defaultValue) {
        String value = PreferenceStore.getString(AlarmPrefs.PREF_KEY + packageName, null);
        return value != null || defaultValue;
    }

    /** "summary" (app name only) or "detail" (name and content); "summary" until chosen. */
    public static String getAppNotificationDetails(String packageName) {
        return PreferenceStore.getString("vn_detail_" + packageName, "summary", appregistry.AppInfo.getContext());
    }

    public static String getReadOutMode(String packageName) {
        return getAppNotificationDetails(packageName);
    }

    public static boolean isSupportedApp(String packageName) {
        for (String name : AlarmPrefs.supportedPackages) {
            if (name.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMessageNotificationEnabled() {
        return isAppNotificationEnabled(AlarmPrefs.specialPackages[4]);
    }

    /** True when incoming calls are announced by the phone's call settings instead. */
    public static boolean isSyncedWithCallSettings() {
        return PreferenceStore.getBoolean(SETTING_KEY, false);
    }

    public static String getListenerServiceName() {
        return NotificationListener.class.getName();
    }

    /** True when the app may read the phone's notifications. */
    public static boolean isListenerEnabled() {
        NotificationManager manager = Application.instance.getSystemService(NotificationManager.class);
        return manager.isNotificationListenerAccessGranted(new ComponentName(Application.instance, NotificationListener.class));
    }

    public static boolean isNotificationAccessGranted() {
        return isListenerEnabled();
    }

    /** Messages, emails and apps are read from the phone's notifications, which needs the access. */
    public static boolean canUseAlarm() {
        return isListenerEnabled();
    }

    /** True for one of the entries of {@link AlarmPrefs#keys}, false for an app or null. */
    public static boolean isDirNameValid(String name) {
        return name != null && isSupportedApp(name);
    }

    /** True while the phone limits notifications (Do not disturb). */
    public static boolean isNotificationLimitReached() {
        NotificationManager manager = Application.instance.getSystemService(NotificationManager.class);
        return manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    public static boolean isPermissionGranted() {
        return isListenerEnabled();
    }

    /** Before Android 8.1 there is no prompt for the access: its settings screen is opened. */
    public static void handleLegacyPlatform() {
        Application.instance.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** True while sound goes to a Bluetooth device, where the earbuds can speak. */
    public static boolean isBluetoothOutput(Context context) {
        AudioManager audioManager = context.getSystemService(AudioManager.class);
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    || type == AudioDeviceInfo.TYPE_BLE_HEADSET) {
                return true;
            }
        }
        return false;
    }
}
