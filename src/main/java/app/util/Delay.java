package app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.R;
import channels.ChannelFactory;

/**
 * Tells the user that the voice-command data of the two earbuds differ, so the earbuds need an
 * update (notification 111, which a completed voice-command download or a disconnect removes).
 */
public final class Delay {
    public static final int NOTIFICATION_ID = 111;

    public static void pause(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The app's general channel, which the application registers at start.
        Notification notification = new Notification.Builder(context, ChannelFactory.GENERAL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.fota_miss_match_version_title))
                .setContentText(context.getString(R.string.fota_miss_match_version_content))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
