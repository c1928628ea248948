package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import app.fmm.task.BroadcastDispatcher;

/**
 * Holds a component's owner together with the receiver it registered. With the no-argument
 * constructor the caller fills both fields (the core service keeps its ambient-sound listener
 * here). Kind 15 is the routine receiver manager: it counts connections through a
 * BroadcastDispatcher in its routine-recommend mode, registered on the given context.
 */
public final class RoutineHolder {
    public Object owner;
    public Object receiver;

    public RoutineHolder() {
    }

    public RoutineHolder(Context context, int kind) {
        this.owner = context;
        if (kind == 15) {
            Log.i("Berry_RoutineReceiverManager", "onCreate()");
            BroadcastDispatcher dispatcher = new BroadcastDispatcher(28, this);
            this.receiver = dispatcher;
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            context.registerReceiver(dispatcher, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }
}
