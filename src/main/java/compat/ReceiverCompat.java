package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Process;

/**
 * Context helpers that pick the right platform call for the running SDK. The receiver flags are
 * Context.RECEIVER_EXPORTED (2) and Context.RECEIVER_NOT_EXPORTED (4).
 */
public final class ReceiverCompat {

    private ReceiverCompat() {
    }

    /**
     * Registers with the export flag from API 26 on (where the flagged overload exists); below
     * that the flag is dropped.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String permission, int flags) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.registerReceiver(receiver, filter, permission, null, flags);
        }
        return context.registerReceiver(receiver, filter, permission, null);
    }

    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter,
            String permission, int flags) {
        return registerReceiver(context, receiver, filter, permission, flags);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
