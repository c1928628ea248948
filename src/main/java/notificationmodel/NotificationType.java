package notificationmodel;

/** What a software update notification shows; each type belongs to one notification slot. */
public enum NotificationType {
    XUI_INDICATOR_NONE(Group.NONE),
    XUI_INDICATOR_UPDATE_RESULT_NONE(Group.NONE),
    XUI_INDICATOR_DOWNLOAD_PROGRESS(Group.PRIMARY),
    XUI_INDICATOR_DOWNLOAD_RETRY_CONFIRM(Group.PRIMARY),
    XUI_INDICATOR_COPY_FAILED(Group.RESULT);

    /** The notification slot a type is shown in. */
    public enum Group {
        NONE(NotificationId.XDM_NOTIFICATION_ID_NONE),
        PRIMARY(NotificationId.XDM_NOTIFICATION_ID_PRIMARY),
        RESULT(NotificationId.XDM_NOTIFICATION_ID_RESULT);

        private final NotificationId id;

        Group(NotificationId id) {
            this.id = id;
        }

        public NotificationId notificationId() {
            return this.id;
        }
    }

    public final Group group;

    NotificationType(Group group) {
        this.group = group;
    }
}
