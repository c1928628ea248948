/*
 * Handles each start command once. It creates the general channel, then shows or cancels a
 * notification depending on OPERATION_KEY, and stops for that start. For a notify, the type's
 * group picks the NotificationId slot, and the type is recorded on that slot. The slot's ordinal
 * becomes the notification id. A missing or unknown operation only creates the channel.
 */
package notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.notihelper.NotificationHelper;
import channels.ChannelFactory;
import notificationmodel.NotificationId;
import notificationmodel.NotificationType;
import res.StringRes;

/**
 * Shows (OPERATION_NOTIFY with a NOTIFICATION_TYPE_KEY) and cancels (OPERATION_CANCEL with a
 * NOTIFICATION_ID_KEY) the software update notifications, then stops.
 */
public final class FotaNotificationService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(ChannelFactory.generalChannel(getString(StringRes.general_notifications)));
        // A null intent gives no operation, so nothing is shown or cancelled.
        String operation = intent == null ? null : intent.getStringExtra("OPERATION_KEY");
        if ("OPERATION_NOTIFY".equals(operation)) {
            NotificationType type = (NotificationType) intent.getSerializableExtra("com.sec.android.fotaprovider.NOTIFICATION_TYPE_KEY");
            NotificationId id = type.group.notificationId();
            id.setCurrentType(type);
            Notification notification = new Notification.Builder(this, ChannelFactory.GENERAL)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(getString(StringRes.app_name))
                    .setContentText(type.name())
                    .build();
            // Detaching after startForeground leaves the notification posted after the service
            // stops. A later notify of the same slot reuses this id.
            startForeground(id.ordinal(), notification);
            stopForeground(STOP_FOREGROUND_DETACH);
        } else if ("OPERATION_CANCEL".equals(operation)) {
            NotificationHelper.cancel((NotificationId) intent.getSerializableExtra("com.sec.android.fotaprovider.NOTIFICATION_ID_KEY"));
        }
        // This stops the service only if no newer start is pending.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
