package com.samsung.accessory.hearablemgr.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import compat.ReceiverCompat;

/**
 * Registers receivers that name their own actions. Receivers are registered as not exported, so
 * only this app and the system reach them.
 */
public final class BroadcastReceiverUtil {
    private BroadcastReceiverUtil() {
    }

    /** A receiver that fills in the actions it wants. */
    public abstract static class Receiver extends BroadcastReceiver {
        public abstract void setIntentFilter(IntentFilter intentFilter);
    }

    public static void register(Context context, Receiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        receiver.setIntentFilter(intentFilter);
        // 4 is Context.RECEIVER_NOT_EXPORTED.
        ReceiverCompat.registerReceiver(context, receiver, intentFilter, null, 4);
    }

    public static void unregister(Context context, Receiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
