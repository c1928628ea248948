/*
 * Passes a notification type straight to MiscUtilsKt.notifyNotification. The class holds no state
 * and cannot be instantiated.
 */
package notifications;

import app.util.MiscUtilsKt;
import notificationmodel.NotificationType;

/** Shows a software update notification. */
public final class NotificationController {
    private NotificationController() {
    }

    public static void showNotification(NotificationType type) {
        MiscUtilsKt.notifyNotification(type);
    }
}
