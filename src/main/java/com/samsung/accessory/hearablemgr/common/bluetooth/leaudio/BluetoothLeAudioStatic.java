/*
 * Keeps the one LE Audio profile proxy that this package queries, and wraps its three queries so
 * they return fallback values instead of throwing. On API 33 and above, initialize asks a
 * requester for the proxy. The service listener stores the proxy through apply, which sends a
 * ready broadcast when the proxy goes from absent to present. Each query first runs
 * checkPrecondition, and on any Throwable logs a warning and returns its fallback. The queries,
 * apply, initialize and destroy are synchronized on the class, so the proxy cannot change in the
 * middle of a query.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothAdapterCloseProfileProxy;
import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothProfileProxyRequester;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.util.LinkedList;
import java.util.List;

import android.util.Log;

public class BluetoothLeAudioStatic {
    private static final String TAG = "Berry_BluetoothLeAudioStatic";

    public static BluetoothLeAudio sBluetoothLeAudio = null;
    public static BluetoothProfileProxyRequester sProfileProxyRequester = null;
    public static Context sContext = null;

    public static final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
            // The cast to BluetoothLeAudio happens only on API 33 and above; on older releases a
            // connected proxy is not stored.
            if (profile == BluetoothProfile.LE_AUDIO && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                apply((BluetoothLeAudio) proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
            if (profile == BluetoothProfile.LE_AUDIO) {
                // Clearing the proxy makes later queries return their fallbacks, and lets the next
                // connection send the ready broadcast again.
                apply(null);
            }
        }
    };

    public static synchronized void initialize(Context context) {
        Log.i(TAG, "initialize()");
        sContext = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sProfileProxyRequester = new BluetoothProfileProxyRequester(sContext, sProxyServiceListener, BluetoothProfile.LE_AUDIO);
            sProfileProxyRequester.ensureRequest();
        }
    }

    public static synchronized void destroy() {
        Log.i(TAG, "destroy()");
        // Below API 33 no proxy is requested in initialize, and the listener never stores one, so
        // there is nothing to close.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.LE_AUDIO, sBluetoothLeAudio);
            sBluetoothLeAudio = null;
        }
    }

    public static synchronized void apply(BluetoothLeAudio bluetoothLeAudio) {
        BluetoothLeAudio prevBluetoothLeAudioStatic = sBluetoothLeAudio;
        sBluetoothLeAudio = bluetoothLeAudio;
        // Only the change from null to non-null broadcasts. Replacing one proxy with another, or
        // clearing it, sends nothing.
        if (prevBluetoothLeAudioStatic == null && bluetoothLeAudio != null) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, "com.samsung.accessory.berrymgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
        }
    }

    public static synchronized List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
        try {
            checkPrecondition();
            List<BluetoothDevice> bluetoothDeviceList = sBluetoothLeAudio.getDevicesMatchingConnectionStates(states);
            // A null list is turned into an exception so it takes the same fallback path as a
            // missing proxy: an empty LinkedList.
            if (bluetoothDeviceList != null) {
                return bluetoothDeviceList;
            }
            throw new Exception("get NULL");
        }
        catch (Throwable t) {
            logException("getDevicesMatchingConnectionStates", t);
            return new LinkedList<BluetoothDevice>();
        }
    }

    public static synchronized int getGroupId(BluetoothDevice device) {
        try {
            checkPrecondition();
            // Both a failure and a lower API level end at GROUP_ID_INVALID, which getPairDevice
            // treats as having no pair.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return sBluetoothLeAudio.getGroupId(device);
            }
        }
        catch (Throwable t) {
            logException("getGroupId", t);
        }

        return BluetoothLeAudio.GROUP_ID_INVALID;
    }

    public static synchronized int getConnectionState(BluetoothDevice device) {
        try {
            checkPrecondition();
            // Callers cannot tell a missing proxy from a disconnected device, because both give
            // STATE_DISCONNECTED.
            return sBluetoothLeAudio.getConnectionState(device);
        }
        catch (Throwable t) {
            logException("getConnectionState", t);
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    public static void checkPrecondition() throws Exception {
        // ensureRequest is called on every query, before the checks, even when the proxy is
        // already present and even when a check then fails.
        ensureRequest();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            throw new Exception("Build.VERSION.SDK_INT < 33");
        }
        if (sBluetoothLeAudio == null) {
            throw new Exception("sBluetoothLeAudio == null");
        }
    }

    public static void logException(String method, Throwable t) {
        Log.w(TAG, method + "() : Exception : " + t.getMessage());
    }

    public static void ensureRequest() {
        // There is no requester before initialize or below API 33; in that case this does nothing.
        if (sProfileProxyRequester != null) {
            sProfileProxyRequester.ensureRequest();
        }
    }
}
