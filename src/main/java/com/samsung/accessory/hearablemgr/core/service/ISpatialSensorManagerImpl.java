/*
 * Contract for a spatial-sensor backend that reports support for a given Context, follows SPP
 * connection-state changes, exposes an IGyroCalibrator and takes spatial-audio setting toggles.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public interface ISpatialSensorManagerImpl {
    boolean isSupported(Context ctx);
    void onSppConnectionManagerStateChanged(BluetoothDevice dev, int state);
    void destroy();
    IGyroCalibrator getGyroCalibrator();
    void notifySpatialAudioIxnoTroSettingUpdated(boolean enabled);
    void notifySpatialAudioSettingUpdated(boolean enabled);
}
