/*
 * Each connect or disconnect of HEADSET or A2DP stores or clears that proxy on the manager, then
 * updateReady recomputes readiness from both proxies. The ready flag kept in the manager is
 * changed, and a broadcast is sent, only when that result differs from the flag.
 */
package app.receiver;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.util.Log;

import app.view.BluetoothManager;

/**
 * Receives the HEADSET and A2DP proxies for a BluetoothManager. The manager counts as ready once it
 * holds both; each change of readiness is broadcast so the core service can react.
 */
public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    public static final String ACTION_READY = "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY";
    public static final String ACTION_STOPPED = "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_STOPPED";

    public final BluetoothManager manager;

    public BluetoothProfileListener(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        Log.i("Berry_BluetoothManager", "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
        if (profile == BluetoothProfile.HEADSET) {
            this.manager.setHeadset((BluetoothHeadset) proxy);
        } else if (profile == BluetoothProfile.A2DP) {
            this.manager.setA2dp((BluetoothA2dp) proxy);
        } else {
            // Other profiles return here, so they never change readiness or cause a broadcast.
            return;
        }
        updateReady();
    }

    @Override
    public void onServiceDisconnected(int profile) {
        Log.i("Berry_BluetoothManager", "onServiceDisconnected() : profile=" + profile);
        if (profile == BluetoothProfile.HEADSET) {
            this.manager.setHeadset(null);
        } else if (profile == BluetoothProfile.A2DP) {
            this.manager.setA2dp(null);
        } else {
            return;
        }
        updateReady();
    }

    private void updateReady() {
        // For example, if the manager is not ready, HEADSET connecting alone leaves ready false
        // and nothing happens; A2DP connecting next makes both non-null, so ready turns true and
        // ACTION_READY is sent.
        boolean ready = this.manager.getHeadsetProxy() != null && this.manager.getA2dpProxy() != null;
        if (ready == this.manager.isReady()) {
            return;
        }
        // The flag is set before the broadcast, so receivers that query isReady see the new state.
        BluetoothManager.setReady(this.manager, ready);
        // Without a context the flag still changes but no broadcast is sent.
        if (this.manager.getContext() != null) {
            this.manager.getContext().sendBroadcast(new Intent(ready ? ACTION_READY : ACTION_STOPPED));
        }
    }
}
