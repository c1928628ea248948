/*
 * Receives Bluetooth profile proxy callbacks and passes the LE Audio proxy (profile 22, cast to
 * BluetoothLeAudio) to BluetoothLeAudioManager on API 33 and above. On disconnect of that profile
 * it clears the stored proxy, which re-arms the manager's ready broadcast.
 */
package app.bluetooth;

import checks.Preconditions;

import applog.AppLog;

import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.os.Build;
import android.util.Log;

public final class LeAudioServiceListener implements BluetoothProfile.ServiceListener {
    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        Preconditions.checkNotNullParameter(proxy, "proxy");
        Log.i("Berry_BluetoothLeAudioStatic", "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
        if (profile == 22 && Build.VERSION.SDK_INT >= 33) {
            BluetoothLeAudioManager.INSTANCE.setBluetoothLeAudio((BluetoothLeAudio) proxy);
        }
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        AppLog.logValue("onServiceDisconnected() : profile=", "Berry_BluetoothLeAudioStatic", profile);
        // No API check here, since storing null needs no BluetoothLeAudio type.
        if (profile == 22) {
            BluetoothLeAudioManager.INSTANCE.setBluetoothLeAudio(null);
        }
    }
}
