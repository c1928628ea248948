package com.samsung.accessory.hearablemgr.core.selfdiagnostics.utils;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.Application;

/** The earbuds that self diagnostics is asked about. */
public final class SDDeviceInfoUtil {
    private SDDeviceInfoUtil() {
    }

    /** The connected earbuds, or null when none are connected. */
    public static BluetoothDevice getDeviceInfo() {
        return Application.coreService == null ? null : Application.coreService.getConnectedDevice();
    }
}
