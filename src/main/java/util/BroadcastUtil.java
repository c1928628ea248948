/*
 * Forwards the app's internal broadcasts to DeviceUtils.sendBroadcast, which does the sending.
 */
package util;

import android.content.Context;
import android.content.Intent;

import app.intent.DeviceUtils;

/** Sends the app's internal broadcasts. */
public final class BroadcastUtil {
    private BroadcastUtil() {
    }

    public static void sendBroadcast(Context context, Intent intent) {
        DeviceUtils.sendBroadcast(context, intent);
    }
}
