package app.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothProfile;

/**
 * Receives the A2DP profile proxy for an A2dpMonitor and asks it to check the path again.
 */
public final class AudioPathCallback implements BluetoothProfile.ServiceListener {
    public final A2dpMonitor monitor;

    public AudioPathCallback(A2dpMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        if (profile == BluetoothProfile.A2DP) {
            this.monitor.a2dpProfile = (BluetoothA2dp) proxy;
            this.monitor.handler.obtainMessage(3).sendToTarget();
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        if (profile == BluetoothProfile.A2DP) {
            this.monitor.a2dpProfile = null;
        }
    }
}
