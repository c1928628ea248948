/*
 * An activity base that stays open only while the core service reports a connection. Each resume
 * finishes the activity if the connection is gone. Between onStart and onStop it listens for the
 * two device-disconnected broadcasts.
 */
package activity;

import app.fmm.task.BroadcastDispatcher;

import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import compat.ReceiverCompat;

public abstract class ConnectionActivity extends PermissionCheckActivity {
    /**
     * Created with code 15 and this activity, it is registered in onStart and unregistered in
     * onStop, so it listens only while the activity is started.
     */
    public final BroadcastDispatcher disconnectReceiver = new BroadcastDispatcher(15, this);

    @Override
    public void onResume() {
        super.onResume();
        // Leaving early keeps a connected screen open; the finish() below runs only after the
        // subclass chain's own onResume has been called.
        if (Application.coreService.isConnected()) {
            return;
        }
        Log.w("Berry_ConnectionActivity", "isConnected() == false -> finish()");
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");
        ReceiverCompat.registerReceiver(this, this.disconnectReceiver, intentFilter, null, 4);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with the registration in onStart; each stop removes what the matching start
        // added.
        unregisterReceiver(this.disconnectReceiver);
    }
}
