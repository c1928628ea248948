/*
 * Starts the given service in the foreground by calling its three-argument startForeground with
 * the notification id, the notification and a fixed third value of 2048.
 */
package app.glide;

import android.app.Notification;

import oreocompat.InstantForegroundService;

public abstract class ForegroundServiceHelper {

    public static void startForeground(InstantForegroundService service, int id, Notification notification) {
        service.startForeground(id, notification, 2048);
    }
}
