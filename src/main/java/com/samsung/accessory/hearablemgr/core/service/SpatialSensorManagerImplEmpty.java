/*
 * No-op ISpatialSensorManagerImpl for devices without spatial sensing. Lifecycle and SPP calls do
 * nothing, isSupported reports false, getGyroCalibrator returns null, and main-setting
 * notifications are only logged as warnings.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import android.util.Log;

class SpatialSensorManagerImplEmpty implements ISpatialSensorManagerImpl {
    private static final String TAG = "Berry_" + SpatialSensorManagerImplEmpty.class.getSimpleName();

    /**
     * The arguments are ignored, so nothing is registered and destroy has nothing to undo.
     */
    public SpatialSensorManagerImplEmpty(Context context, CoreService coreService, SppConnectionManager sppConnectionManager) {
    }

    @Override
    public void onSppConnectionManagerStateChanged(BluetoothDevice bluetoothDevice, int newState) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void notifySpatialAudioSettingUpdated(boolean isOn) {
        Log.w(TAG, "notifySpatialAudioSettingUpdated() : not support : " + isOn);
    }

    @Override
    public boolean isSupported(Context context) {
        Log.w(TAG, "isSupported() : not support : false");
        return false;
    }

    @Override
    public IGyroCalibrator getGyroCalibrator() {
        Log.w(TAG, "getGyroCalibrator() : not support : null");
        return null;
    }

    @Override
    public void notifySpatialAudioIxnoTroSettingUpdated(boolean isOn) {
    }
}
