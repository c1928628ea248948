// Stand-in for Firebase messaging's notification helpers: request codes and the icon check.
package common;

import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/** Helpers for building push notifications. */
public final class NotificationUtil {
    /** A fresh request code per PendingIntent, so notifications keep their own extras. */
    public static final AtomicInteger requestCode = new AtomicInteger((int) SystemClock.elapsedRealtime());

    private NotificationUtil() {
    }

    /**
     * False for a missing drawable and, on API 26, for an adaptive icon, which the system cannot
     * draw as a small notification icon there.
     */
    public static boolean isValidIcon(Resources resources, int id) {
        try {
            if (android.os.Build.VERSION.SDK_INT == 26 && resources.getDrawable(id, null) instanceof AdaptiveIconDrawable) {
                Log.e("FirebaseMessaging", "Adaptive icons cannot be used in notifications. Ignoring icon id: " + id);
                return false;
            }
            return true;
        } catch (Resources.NotFoundException e) {
            Log.e("FirebaseMessaging", "Couldn't find resource " + id + ", treating it as an invalid icon");
            return false;
        }
    }
}
