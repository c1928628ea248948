/*
 * Reaches BluetoothDevice's semGetMetadata and semSetMetadata by reflection, so the code also runs
 * where those methods are absent. isSupport checks only that the getter exists. Each call turns
 * any reflection or invocation failure into null or false and logs a warning.
 */
package com.samsung.accessory.hearablemgr.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import android.util.Log;

public class MetadataBluetoothDevice {
    public final BluetoothDevice mDevice;

    public MetadataBluetoothDevice(BluetoothDevice remoteDevice) {
        mDevice = remoteDevice;
    }

    public byte[] semGetMetadata(byte[] key) {
        try {
            return (byte[]) BluetoothDevice.class.getMethod("semGetMetadata", byte[].class).invoke(mDevice, new Object[]{key});
        } catch (final Throwable th) {
            Log.w("MetadataBluetoothDevice", "Exception : " + th);
            return null;
        }
    }

    public boolean semSetMetadata(byte[] value) {
        try {
            // If the invoked method returns null, unboxing it throws, and the catch below turns
            // that into false.
            return (Boolean) BluetoothDevice.class.getMethod("semSetMetadata", byte[].class).invoke(mDevice, new Object[]{value});
        } catch (final Throwable th) {
            Log.w("MetadataBluetoothDevice", "Exception : " + th);
            return false;
        }
    }

    public static boolean isSupport() {
        try {
            BluetoothDevice.class.getMethod("semGetMetadata", byte[].class);
            return true;
        } catch (final NoSuchMethodException e) {
            Log.w("MetadataBluetoothDevice", "isSupport() : " + e);
            return false;
        }
    }
}
