package app.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;

/**
 * A receiver registered on a context, together with the items it reports on. Clearing context
 * marks the holder as released.
 */
public final class ReceiverHolder {
    public Context context;
    public final BroadcastReceiver receiver;
    public final HashSet<Object> items = new HashSet<>();

    public ReceiverHolder(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        this.context = context;
        this.receiver = receiver;
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Holds a receiver that its owner has registered on the context. */
    public ReceiverHolder(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }
}
