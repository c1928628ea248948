package t8;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

import app.intent.ReceiverWrapper;

/**
 * The receivers of the last setup screen. Kind 0 follows the earbuds' status (wearing) updates:
 * once the screen asked to be done, the next update ends the setup. Kind 1 follows the
 * connection: when the earbuds disconnect there is nothing left to show, so the setup ends.
 */
public final class ReceiverCallback extends ReceiverWrapper {
    private static final String TAG = "Berry_YouAreAllSetActivity";
    private static final String ACTION_STATUS_UPDATED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED";
    private static final String ACTION_EXTENDED_STATUS_UPDATED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED";
    private static final String ACTION_DEVICE_DISCONNECTED = "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED";

    public final YouAreAllSetActivity activity;
    public final int kind;

    public ReceiverCallback(YouAreAllSetActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void addFilterActions(IntentFilter intentFilter) {
        if (this.kind == 0) {
            intentFilter.addAction(ACTION_STATUS_UPDATED);
            intentFilter.addAction(ACTION_EXTENDED_STATUS_UPDATED);
        } else {
            intentFilter.addAction(ACTION_DEVICE_DISCONNECTED);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive() : " + intent.getAction());
        if (this.kind == 0) {
            if (this.activity.doneRequested) {
                this.activity.finishSetupWizard2();
            }
        } else {
            this.activity.finishSetupWizard2();
        }
    }
}
