/*
 * Builds the app's three notification channels, each from a fixed id and a display name the caller
 * passes in. The general channel gets default importance and the delay and tips channels get low
 * importance. prepare() does nothing, so no call order is needed.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's notification channels. */
public final class ChannelFactory {
    private ChannelFactory() {
    }

    public static final String GENERAL = "010_general_notifications";
    public static final String DELAYS = "020_notification_delays";
    public static final String TIPS = "030_tips";

    /** Nothing has to be set up before a channel is made. */
    public static void prepare() {
    }

    /**
     * NotificationChannel exists only from Android 8.0 (API level 26), so callers of these
     * builders must run on that level or later.
     */
    public static NotificationChannel generalChannel(String name) {
        return new NotificationChannel(GENERAL, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel delayChannel(String name) {
        return new NotificationChannel(DELAYS, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel tipsChannel(String name) {
        return new NotificationChannel(TIPS, name, NotificationManager.IMPORTANCE_LOW);
    }
}
