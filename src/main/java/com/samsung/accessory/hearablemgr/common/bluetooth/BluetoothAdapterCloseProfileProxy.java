package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

import android.util.Log;
/**
 * Hands a profile proxy back to the default adapter. A missing adapter or proxy is logged, not
 * thrown.
 */
public class BluetoothAdapterCloseProfileProxy {

    public static void closeProfileProxy(int profile, BluetoothProfile proxy) {
        try {
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
        } catch (Throwable e) {
            Log.e("Berry_BluetoothAdapterCloseProfileProxy", "closeProfileProxy() : Exception : " + e.getMessage());
        }
    }
}
