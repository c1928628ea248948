/*
 * Holds one static map, shared by all callers, from a device address to its lead device address;
 * put fills it and get reads it back.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

class BluetoothLeAudioLeadDeviceCache {

    private static final String TAG = "Berry_BluetoothLeAudioLeadDeviceCache";

    protected static final boolean ENABLED = true;

    private static final Map<String, String> sLeadDeviceCache = new HashMap<>();

    static void put(String deviceAddress, String leadDeviceAddress) {
        // A null lead address is ignored, so any earlier entry for the same device stays in place
        // rather than being cleared.
        if (leadDeviceAddress == null) {
            return;
        }
        sLeadDeviceCache.put(deviceAddress, leadDeviceAddress);
    }

    static String get(String deviceAddress) {
        Log.e(TAG, "BluetoothLeAudioLeadDeviceCache.get() : " + BluetoothUtil.privateAddress(deviceAddress));
        // Returns null when no lead was ever stored for the address.
        return sLeadDeviceCache.get(deviceAddress);
    }
}
