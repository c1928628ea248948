package notificationmodel;

import notifications.FotaNotificationService;

/** A software update notification slot and the type it currently shows. */
public enum NotificationId {
    XDM_NOTIFICATION_ID_NONE,
    XDM_NOTIFICATION_ID_PRIMARY,
    XDM_NOTIFICATION_ID_RESULT;

    private volatile NotificationType current = NotificationType.XUI_INDICATOR_NONE;

    public NotificationType currentType() {
        return this.current;
    }

    public void setCurrentType(NotificationType type) {
        this.current = type;
    }

    /** The service that shows and cancels these notifications. */
    public Class<?> serviceClass() {
        return FotaNotificationService.class;
    }
}
