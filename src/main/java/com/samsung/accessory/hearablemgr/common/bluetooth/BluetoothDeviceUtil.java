package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

/** Checks on a device's advertised class. */
public class BluetoothDeviceUtil {

    /** True when the device announces itself as an audio/video device, as earbuds do. */
    public static boolean isHeadsetDevice(BluetoothDevice device) {
        try {
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            return bluetoothClass != null
                    && bluetoothClass.getMajorDeviceClass() == BluetoothClass.Device.Major.AUDIO_VIDEO;
        } catch (Throwable e) {
            return false;
        }
    }
}
