package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Starts services the way the platform allows: from API 26 a service started while the app is in
 * the background must be started as a foreground service.
 */
public final class OreoCompatUtil {

    public static void startForegroundService(Context context, Intent intent) {
        Log.i("Berry_OreoCompatUtil", "startForegroundService() : " + intent);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
