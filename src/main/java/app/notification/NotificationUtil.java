package app.notification;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

/**
 * Checks of the notification read-out: which apps are read, how, and for whom.
 */
public final class NotificationUtil {
    /** First and last user id the platform's dual-app feature gives the second copy of an app. */
    private static final int DUAL_USER_FIRST = 95;
    private static final int DUAL_USER_LAST = 99;

    private NotificationUtil() {
    }

    /** True for the user id of a Dual Messenger copy of an app. */
    public static boolean isDualUser(int userId) {
        return userId >= DUAL_USER_FIRST && userId <= DUAL_USER_LAST;
    }

    /** True for apps that are never read through the notification listener. */
    public static boolean isExcluded(String packageName) {
        if (packageName == null) {
            return true;
        }
        for (String excluded : NotificationConstants.excludedPackages) {
            if (excluded.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** True when the user turned the read-out on for this app (or special entry). */
    public static boolean isNotificationEnabled(String packageName) {
        return AlarmSettings.isAppNotificationEnabled(packageName);
    }

    /** "summary" (the app name only) or "detail" (name and content). */
    public static String getNotificationType(String packageName) {
        return AlarmSettings.getAppNotificationDetails(packageName);
    }

    /**
     * True when the platform's headset profile can report the in-band ringtone setting (the vendor's
     * semGetHeadsetSetting, or getHeadsetSettings on older releases).
     */
    public static boolean isInBandRingtoneSupported() {
        for (String name : new String[]{"semGetHeadsetSetting", "getHeadsetSettings"}) {
            try {
                BluetoothHeadset.class.getMethod(name, BluetoothDevice.class, int.class);
                return true;
            } catch (NoSuchMethodException | SecurityException e) {
                // try the next name
            }
        }
        return false;
    }

    /** True when the phone announces incoming calls itself, so the earbuds stay quiet. */
    public static boolean shouldSkipCallAlert() {
        return AlarmSettings.isSyncedWithCallSettings();
    }
}
