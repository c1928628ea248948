// Stand-in for the job library's ForegroundInfo (obfuscated package workinfo): the notification a long-running job shows while it runs in the foreground.
package workinfo;

import android.app.Notification;

public class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }
}
