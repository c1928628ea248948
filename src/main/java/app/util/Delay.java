package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.R;

/**
 * Tells the user that the voice-command data of the two earbuds differ, so the earbuds need an
 * update (notification 111, which a completed voice-command download or a disconnect removes).
 */
public final class Delay {
    public static final int NOTIFICATION_ID = 111;
    public static final String CHANNEL_ID = "voice_commands";

    public static void pause(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.general_notifications), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.fota_miss_match_version_title))
                .setContentText(context.getString(R.string.fota_miss_match_version_content))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
