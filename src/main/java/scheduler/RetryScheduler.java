/*
 * Cancels both kinds of pending update retry: the alarm that broadcasts ACTION_RETRY to this app's
 * own package, and anything posted to a main-thread Handler.
 */
package scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import fotacore.ContextHolder;

/** Retries of a failed update download: an alarm for later and a timer for soon. */
public final class RetryScheduler {
    private RetryScheduler() {
    }

    public static final String ACTION_RETRY = "sec.fotaprovider.action.RETRY";
    private static final Handler timer = new Handler(Looper.getMainLooper());

    /**
     * Same request code 1 and equal intent each time, so AlarmManager.cancel matches an alarm set
     * with this PendingIntent.
     */
    private static PendingIntent retryIntent() {
        Context context = ContextHolder.appContext;
        return PendingIntent.getBroadcast(context, 1, new Intent(ACTION_RETRY).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void cancelRetryAlarm() {
        AlarmManager alarms = (AlarmManager) ContextHolder.appContext.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null; then there is no alarm to cancel.
        if (alarms != null) {
            alarms.cancel(retryIntent());
        }
    }

    public static void cancelRetryTimer() {
        // A null token removes every callback and message on this handler, not just retries.
        timer.removeCallbacksAndMessages(null);
    }
}
