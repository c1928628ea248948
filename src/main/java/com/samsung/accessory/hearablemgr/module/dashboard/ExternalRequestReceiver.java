/*
 * Connects or disconnects a Bluetooth device when another component asks. onReceive reads the
 * device_address extra and, for the dashboard CONNECT_REQUEST or DISCONNECT_REQUEST action, calls
 * connectDevice or disconnectDevice. Both helpers act through Application.bluetoothManager on the
 * headset and A2DP profiles and report failure by throwing an Exception whose message names the
 * failed step. onReceive catches it, shows a short failure toast unless toasts are suppressed, and
 * logs the message; other actions are ignored.
 */
package com.samsung.accessory.hearablemgr.module.dashboard;

import res.StringRes;

import app.intent.AddressMasker;
import app.intent.DeviceUtils;

import app.view.BluetoothManager;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.samsung.accessory.hearablemgr.Application;

public class ExternalRequestReceiver extends BroadcastReceiver {
    /**
     * Both profile calls always run, even when the first one fails, so the message can tell which
     * failed. Both false gives the combined message, one false names that profile, and the method
     * returns normally only when both succeed.
     */
    public static void disconnectDevice(final String address) throws Exception {
        Log.i("Berry_ExternalRequestReceiver", "disconnectDevice() : " + AddressMasker.mask(address));
        final BluetoothManager bluetoothManager = Application.bluetoothManager;
        // A null manager and a manager that is not ready both throw the same message before any
        // device lookup.
        if (bluetoothManager != null && bluetoothManager.isReady()) {
            // The address from the intent may be null and is passed as is; a null device result
            // throws.
            final BluetoothDevice device = AddressMasker.getRemoteDevice(address);
            if (device != null) {
                final boolean headsetDisconnected = bluetoothManager.disconnectHeadset(device);
                final boolean a2dpDisconnected = bluetoothManager.disconnectA2dp(device);
                if (!headsetDisconnected && !a2dpDisconnected) {
                    throw new Exception("disconnectHeadset(device) == false && disconnectA2dp(device) == false");
                } else if (!headsetDisconnected) {
                    throw new Exception("disconnectHeadset(device) == false");
                } else if (!a2dpDisconnected) {
                    throw new Exception("disconnectA2dp(device) == false");
                } else {
                    return;
                }
            } else {
                throw new Exception("device == null");
            }
        } else {
            throw new Exception("manager.isReady() == false");
        }
    }

    /**
     * Mirrors disconnectDevice: both connect calls run, and only two successes return normally.
     */
    public static void connectDevice(final String address) throws Exception {
        Log.i("Berry_ExternalRequestReceiver", "connectDevice() : " + AddressMasker.mask(address));
        final BluetoothManager bluetoothManager = Application.bluetoothManager;
        if (bluetoothManager != null && bluetoothManager.isReady()) {
            final BluetoothDevice device = AddressMasker.getRemoteDevice(address);
            if (device != null) {
                final boolean headsetConnected = bluetoothManager.connectHeadset(device);
                final boolean a2dpConnected = bluetoothManager.connectA2dp(device);
                if (!headsetConnected && !a2dpConnected) {
                    throw new Exception("connectHeadset(device) == false && disconnectA2dp(device) == false");
                } else if (!headsetConnected) {
                    throw new Exception("connectHeadset(device) == false");
                } else if (!a2dpConnected) {
                    throw new Exception("connectA2dp(device) == false");
                } else {
                    return;
                }
            } else {
                throw new Exception("device == null");
            }
        } else {
            throw new Exception("manager.isReady() == false");
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("Berry_ExternalRequestReceiver", "onReceive()");

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        String address = intent.getStringExtra("device_address");
        // Any action other than the two below falls through the switch and does nothing.
        switch (action) {
            case "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST":
                try {
                    connectDevice(address);
                } catch (Exception e2) {
                    // The failure is always logged; the toast appears only when DeviceUtils does
                    // not suppress toasts.
                    if (!DeviceUtils.isToastSuppressed()) {
                        Toast.makeText(context, context.getString(StringRes.fail_to_connect), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("Berry_ExternalRequestReceiver", "ACTION_CONNECT_REQUEST error = " + e2);
                }
                break;
            case "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST":
                try {
                    disconnectDevice(address);
                } catch (Exception e) {
                    if (!DeviceUtils.isToastSuppressed()) {
                        Toast.makeText(context, context.getString(StringRes.fail_to_disconnect), Toast.LENGTH_SHORT).show();
                    }
                    Log.i("Berry_ExternalRequestReceiver", "ACTION_DISCONNECT_REQUEST error = " + e);
                }
                break;
        }
    }
}
