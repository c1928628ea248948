/*
 * Keeps the A2DP profile proxy for the whole process. initialize stores the context and asks for
 * the proxy through a requester; the system then calls the listener, which hands the proxy (or
 * null on disconnect) to apply. getConnectionState asks the held proxy and needs initialize to
 * have run first. destroy closes and clears the proxy but keeps the context and requester.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import android.util.Log;
/**
 * Process-wide holder for the A2DP profile proxy, the counterpart of BluetoothHeadsetStatic. All
 * state is static and shared by every caller.
 */
public class BluetoothA2dpStatic {

    private static final String TAG = "Berry_BluetoothA2dpStatic";

    public static Context sContext;
    public static BluetoothA2dp sBluetoothA2dp;
    public static BluetoothProfileProxyRequester sProfileProxyRequester;

    public synchronized static void initialize(Context context) {
        Log.i(TAG, "initialize()");
        sContext = context;
        // The requester is built with this class's own listener, so its callbacks come back to
        // apply.
        sProfileProxyRequester = new BluetoothProfileProxyRequester(
                context, sProxyServiceListener, BluetoothProfile.A2DP);
        sProfileProxyRequester.ensureRequest();
    }

    public synchronized static void destroy() {
        Log.i(TAG, "destroy()");
        // The proxy is closed before the field is cleared; a failure to close is logged by the
        // closer, not thrown.
        BluetoothAdapterCloseProfileProxy.closeProfileProxy(BluetoothProfile.A2DP, sBluetoothA2dp);
        sBluetoothA2dp = null;
    }

    public static final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
            // Callbacks for any other profile are logged and leave the held proxy unchanged.
            if (profile == BluetoothProfile.A2DP) {
                apply((BluetoothA2dp) proxy);
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
            if (profile == BluetoothProfile.A2DP) {
                apply(null);
            }
        }
    };

    /** READY is broadcast only when the proxy goes from null to non-null. */
    public synchronized static void apply(BluetoothA2dp bluetoothA2dp) {
        BluetoothA2dp prevServiceInstance = sBluetoothA2dp;
        sBluetoothA2dp = bluetoothA2dp;
        // After a disconnect sets null, the next connect broadcasts READY again; swapping one
        // proxy for another sends nothing.
        if (prevServiceInstance == null && bluetoothA2dp != null) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, "com.samsung.accessory.berrymgr.ACTION_BLUETOOTH_A2DP_STATIC_READY");
        }
    }

    /** Returns STATE_DISCONNECTED while no proxy is held or when the query throws. */
    public synchronized static int getConnectionState(BluetoothDevice device) {
        try {
            // Before initialize the requester is null; that exception is caught, so the result is
            // STATE_DISCONNECTED.
            sProfileProxyRequester.ensureRequest();
            return sBluetoothA2dp.getConnectionState(device);
        } catch (Throwable e) {
            BluetoothHeadsetStatic.logException("getConnectionState", e);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }
}
