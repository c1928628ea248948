package app.notification;

import res.StringRes;

/**
 * Names of the notifications the earbuds can read aloud. Calls, alarms and calendar events have
 * no app package of their own, so they are listed under these names, in this order: incoming
 * call, missed call, alarm, calendar, message, email.
 */
public final class AlarmPrefs {
    public static final String TAG = "Berry_NotificationUtil";
    /** Name of the preference group the read-out settings are kept in. */
    public static final String PREF_KEY = "vn_";

    public static final String[] specialPackages = {"incoming call", "missed call", "alarm", "calendar", "message", "email"};
    public static final int[] specialNameRes = {
            StringRes.notification_incoming_call, StringRes.notification_missed_call, StringRes.notification_alarm,
            StringRes.notification_calendar, StringRes.notification_message, StringRes.notification_email};
    /** The entries, as the read-aloud list's switches check them. */
    public static final String[] keys = specialPackages;
    /** The titles of the entries of {@link #specialPackages}. */
    public static final int[] notificationTitleIds = specialNameRes;
    /** The entries whose read-out needs a permission check before it is turned on. */
    public static final String[] supportedPackages = specialPackages;
    /** Keys of the entries' on/off settings. */
    public static final String[] settings = specialPackages;
    /** The entry alarms are read out under. */
    public static final String packageName = specialPackages[2];
    /** Sizes, in pixels, of the app icons in the app lists. */
    public static final Number[] iconSizes = {96};

    private AlarmPrefs() {
    }
}
