package app.companion;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import app.fmm.task.BroadcastDispatcher;

/**
 * Follows the earbuds' connection for the companion apps: a BroadcastDispatcher in its
 * companion-apps mode receives the connect and disconnect broadcasts.
 */
public final class CompanionAppsHandler {
    public final Context context;
    public final BroadcastDispatcher receiver;

    public CompanionAppsHandler(Context context) {
        Log.i("Berry_CompanionAppsApplication", "create()");
        this.context = context;
        this.receiver = new BroadcastDispatcher(13, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
