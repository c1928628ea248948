/*
 * Keeps the process-wide BluetoothLeAudio proxy, which LeAudioServiceListener sets on profile
 * connect and clears on disconnect. The static queries call ensureReady, ask the proxy, and turn
 * any failure into a default value: 0 for the connection state, -1 for the group id. Reads and the
 * proxy swap all lock the class object. The first change from no proxy to a proxy sends a ready
 * broadcast when context has been set.
 */
package app.bluetooth;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothProfileProxyRequester;

import checks.Preconditions;

import app.intent.BitUtil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public final class BluetoothLeAudioManager {
    /**
     * setBluetoothLeAudio is an instance method, so the listener reaches it through this instance,
     * although it only touches static fields.
     */
    public static final BluetoothLeAudioManager INSTANCE = new BluetoothLeAudioManager();

    public static final LeAudioServiceListener serviceListener = new LeAudioServiceListener();
    public static Context context;
    public static BluetoothLeAudio bluetoothLeAudio;
    /**
     * When this is set, ensureReady calls ensureRequest on it before each readiness check.
     */
    public static BluetoothProfileProxyRequester proxyRequester;

    /**
     * The proxy requester is asked again before the checks. Both failures throw, and callers catch
     * them and return defaults.
     */
    public static void ensureReady() throws Exception {
        BluetoothProfileProxyRequester requester = proxyRequester;
        if (requester != null) {
            requester.ensureRequest();
        }
        // The API level is checked before the proxy, so below 33 the version message is thrown
        // even when a proxy exists.
        if (Build.VERSION.SDK_INT < 33) {
            throw new Exception("Build.VERSION.SDK_INT < 33");
        } else if (bluetoothLeAudio == null) {
            throw new Exception("sBluetoothLeAudio == null");
        }
    }

    /**
     * Static synchronized, so it shares the class-object lock with getConnectedDevices and the
     * swap in setBluetoothLeAudio.
     */
    public static final synchronized int getConnectionState2(BluetoothDevice device) {
        Preconditions.checkNotNullParameter(device, "device");
        try {
            ensureReady();
            BluetoothLeAudio bluetoothLeAudio2 = bluetoothLeAudio;
            if (bluetoothLeAudio2 != null) {
                return bluetoothLeAudio2.getConnectionState(device);
            }
            throw new Exception("getConnectionState : sBluetoothLeAudio is null");
        } catch (Throwable th) {
            Log.w("Berry_BluetoothLeAudioStatic", "getConnectionState() : Exception : " + th.getMessage());
            // 0 is the disconnected state, so a failed lookup looks like a disconnected device to
            // integrateConnectionState2.
            return 0;
        }
    }

    public static final synchronized int getGroupId2(BluetoothDevice device) {
        Preconditions.checkNotNullParameter(device, "device");
        try {
            ensureReady();
            if (Build.VERSION.SDK_INT >= 33) {
                BluetoothLeAudio bluetoothLeAudio2 = bluetoothLeAudio;
                if (bluetoothLeAudio2 != null) {
                    return bluetoothLeAudio2.getGroupId(device);
                }
                throw new Throwable("get NULL");
            }
        } catch (Throwable th) {
            Log.w("Berry_BluetoothLeAudioStatic", "getGroupId() : Exception : " + th.getMessage());
        }
        // Reached after any caught failure; getPairDevice2 treats -1 as an invalid group.
        return -1;
    }

    /**
     * The swap happens under the class lock, but the broadcast is sent after the lock is released.
     */
    public final void setBluetoothLeAudio(BluetoothLeAudio bluetoothLeAudio2) {
        BluetoothLeAudio previous;
        synchronized (BluetoothLeAudioManager.class) {
            previous = bluetoothLeAudio;
            bluetoothLeAudio = bluetoothLeAudio2;
        }
        // Only a change from null to non-null broadcasts: repeated non-null sets stay silent,
        // while a disconnect (null) followed by a reconnect broadcasts again. No context means no
        // broadcast.
        if (previous == null && bluetoothLeAudio2 != null) {
            Context context2 = context;
            if (context2 != null) {
                Intent intent = new Intent("com.samsung.accessory.berrymgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
                BitUtil.sendBroadcast(context2, intent);
            }
        }
    }
}
