package app.intent;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver that knows its own actions: BitUtil builds the filter from it when registering.
 * Subclasses override one of the two hooks.
 */
public abstract class ReceiverWrapper extends BroadcastReceiver {

    public void addActions(IntentFilter intentFilter) {
        addFilterActions(intentFilter);
    }

    public void addFilterActions(IntentFilter intentFilter) {
    }

    public final IntentFilter buildFilter() {
        IntentFilter filter = new IntentFilter();
        addActions(filter);
        return filter;
    }
}
