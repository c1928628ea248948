package com.samsung.accessory.hearablemgr.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.syvelor.CoreService;
import app.syvelor.SyveLorManager;

/**
 * Keeps the maker's data of the connected earbuds (model name, software version) in the system's
 * Bluetooth metadata of the device, where the Bluetooth settings read it. Writing metadata needs
 * the privileged Bluetooth permission; without it the update is only logged.
 */
public final class ManufacturerDataUpdater {
    private static final String TAG = "Berry_ManufacturerDataUpdater";

    private ManufacturerDataUpdater() {
    }

    /** Posts an update of the connected earbuds' metadata to the main thread. */
    public static void postUpdateManufacturerData() {
        new Handler(Looper.getMainLooper()).post(ManufacturerDataUpdater::updateManufacturerData);
    }

    static void updateManufacturerData() {
        CoreService coreService = Application.coreService;
        BluetoothDevice device = coreService == null ? null : coreService.getConnectedDevice();
        if (device == null) {
            Log.i(TAG, "updateManufacturerData() : no connected device");
            return;
        }
        try {
            device.setMetadata(BluetoothDevice.METADATA_MODEL_NAME, SyveLorManager.deviceModel.replace('_', ' ').getBytes());
            String softwareVersion = coreService.deviceInfo.softwareVersion;
            if (!TextUtils.isEmpty(softwareVersion)) {
                device.setMetadata(BluetoothDevice.METADATA_SOFTWARE_VERSION, softwareVersion.getBytes());
            }
            Log.i(TAG, "updateManufacturerData() : done");
        } catch (SecurityException e) {
            Log.e(TAG, "updateManufacturerData() : " + e);
        }
    }
}
