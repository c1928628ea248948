package app.notification;

/**
 * Package names the notification read-out treats specially.
 */
public final class NotificationConstants {
    /** This app: its own notifications are never read aloud. */
    public static final String ignoredPackage = "com.samsung.accessory.hearablemgr";
    /** The wearable host app, whose notifications are about the earbuds themselves. */
    public static final String ignoredSecondaryPackage = "com.samsung.android.app.watchmanager";
    /**
     * Apps whose notifications are read even when they carry no sound, vibration or light: the
     * message apps and the email app. At least four entries are required.
     */
    public static final String[] alwaysAlertPackages = {
            "com.samsung.android.messaging",
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.samsung.android.email.provider"};
    /** The email app, read out under the "email" name instead of its label. */
    public static final String emailPackage = "com.samsung.android.email.provider";
    /**
     * The message app, whose titles are often the sender's number: it is spaced out so the digits
     * are read one by one.
     */
    public static final String titleFormattedPackage = "com.samsung.android.messaging";
    /**
     * Apps whose notifications are never read because they have their own read-out path: calls
     * (incoming and missed, see NotificationCoreService.handleCallState) and alarms (see the alarm receiver).
     */
    public static final String[] excludedPackages = {
            "com.samsung.android.incallui",
            "com.android.server.telecom",
            "com.samsung.android.dialer",
            "com.sec.android.app.clockpackage",
            "android",
            "com.android.systemui"};

    private NotificationConstants() {
    }
}
