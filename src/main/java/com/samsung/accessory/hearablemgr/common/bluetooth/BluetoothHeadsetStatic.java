/*
 * Holds one shared handle to the Bluetooth headset profile proxy and announces when it first
 * becomes available. initialize stores the context and asks the adapter for the proxy through a
 * requester. The listener passes the connected proxy, or null on disconnect, to apply. apply swaps
 * the shared static and sends an internal ready broadcast. getConnectionState repeats the request
 * if it has not yet gone through and reports disconnected on any failure. initialize must run
 * before getConnectionState, because the requester it uses is created there.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import android.util.Log;

public class BluetoothHeadsetStatic {

    private static final String TAG = "Berry_BluetoothHeadsetStatic";

    public static Context sContext;
    public static BluetoothHeadset sBluetoothHeadset;
    public static BluetoothProfileProxyRequester sProfileProxyRequester;

    public synchronized static void initialize(Context context) {
        Log.i(TAG, "initialize()");

        sContext = context;

        sProfileProxyRequester = new BluetoothProfileProxyRequester(
                context, sProxyServiceListener, BluetoothProfile.HEADSET);
        sProfileProxyRequester.ensureRequest();

    } // initialize()

    public synchronized static void destroy() {
        Log.i(TAG, "destroy()");
        BluetoothAdapterCloseProfileProxy.closeProfileProxy(
                BluetoothProfile.HEADSET, sBluetoothHeadset);
        sBluetoothHeadset = null;
    } // destroy()

    public static final BluetoothProfile.ServiceListener sProxyServiceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            Log.i(TAG, "onServiceConnected() : profile=" + profile + ", proxy=" + proxy);
            switch (profile) {
                case BluetoothProfile.HEADSET:
                    // The cast is safe only because this branch is taken just for the HEADSET
                    // profile id.
                    apply((BluetoothHeadset)proxy);
                    break;
            }
        } // onServiceConnected();

        @Override
        public void onServiceDisconnected(int profile) {
            Log.i(TAG, "onServiceDisconnected() : profile=" + profile);
            switch (profile) {
                case BluetoothProfile.HEADSET:
                    apply(null);
                    break;
            }
        } // onServiceDisconnected()

    }; //sProxyServiceListener

    public synchronized static void apply(BluetoothHeadset bluetoothHeadset) {
        BluetoothHeadset prevServiceInstance = sBluetoothHeadset;
        sBluetoothHeadset = bluetoothHeadset;

        // The broadcast fires only when the handle goes from null to a proxy. A disconnect (proxy
        // to null) sends nothing, and neither does one proxy replacing another.
        boolean applied = (prevServiceInstance == null && bluetoothHeadset != null);
        if (applied) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, "com.samsung.accessory.berrymgr.ACTION_BLUETOOTH_HEADSET_STATIC_READY");
        }
    } // apply()

    public synchronized static int getConnectionState(BluetoothDevice device) {
        try {
            sProfileProxyRequester.ensureRequest();
            // If the proxy has not connected yet, sBluetoothHeadset is null and the
            // NullPointerException lands in the catch. Callers then get STATE_DISCONNECTED instead
            // of an error.
            return sBluetoothHeadset.getConnectionState(device);
        } catch (Throwable e) {
            logException("getConnectionState", e);
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    } // getConnectionState()

    public static void logException(String caller, Throwable e) {
        e.printStackTrace();
        Log.e(TAG, caller + "() : Exception : " + e.getMessage());
    }

} // class BluetoothHeadsetStatic
