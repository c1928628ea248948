package app.html;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.intent.ReceiverWrapper;
import app.syvelor.CoreService;

/**
 * Follows the Bluetooth adapter for the core service (kind 1): when the adapter turns off, an SPP
 * link that is still up is closed, since its socket cannot survive.
 */
public final class BluetoothStateReceiver extends ReceiverWrapper {
    public final int kind;

    public BluetoothStateReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void addActions(IntentFilter intentFilter) {
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
        Log.i("Berry_CoreService", "BluetoothAdapter.ACTION_STATE_CHANGED : " + state);
        // 13 is TURNING_OFF and 10 OFF.
        if (state != 13 && state != 10) {
            return;
        }
        CoreService coreService = Application.coreService;
        if (coreService != null && coreService.mSppConnectionManager.getConnectionState() != 0) {
            coreService.disconnectSpp2();
        }
    }
}
