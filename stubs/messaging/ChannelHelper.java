// Stand-in for Firebase messaging's fallback notification channel handling.
package messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The channel push notifications use when the app names none that exists. */
public final class ChannelHelper {
    public static final String FALLBACK_CHANNEL_ID = "fcm_fallback_notification_channel";

    private ChannelHelper() {
    }

    /** The fallback channel, or null when it was not created yet. */
    public static NotificationChannel fallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel(FALLBACK_CHANNEL_ID);
    }

    public static NotificationChannel createFallbackChannel(String label) {
        return new NotificationChannel(FALLBACK_CHANNEL_ID, label, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
