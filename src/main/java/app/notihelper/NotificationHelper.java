package app.notihelper;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import notificationmodel.NotificationId;
import notificationmodel.NotificationType;

/**
 * The app's notifications as a whole.
 */
public final class NotificationHelper {
    /** The one instance, for callers that reach the helper through it. */
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /** Removes the software update notification shown in the given slot. */
    public static void cancel(NotificationId id) {
        id.setCurrentType(NotificationType.XUI_INDICATOR_NONE);
        NotificationManager manager = (NotificationManager) Application.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id.ordinal());
        }
    }

    /** Removes every notification the app still shows, as when the app terminates. */
    public static void release(Context context) {
        Log.i("Berry_NotificationHelper", "release()");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
