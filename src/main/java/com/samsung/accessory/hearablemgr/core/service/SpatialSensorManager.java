/*
 * Wraps an ISpatialSensorManagerImpl that is created in the constructor, and each instance method
 * forwards to it. The static methods reach the instance through
 * Application.getCoreService().getSpatialSensorManager(), so they need the core service and its
 * manager to exist already. The underscored instance methods are what the static methods call.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.syvelor.CoreService;
import app.syvelor.ConnectionManager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;

public class SpatialSensorManager {
    public final ISpatialSensorManagerImpl mSpatialSensorManagerImpl;

    public SpatialSensorManager(Context context, CoreService core, ConnectionManager sppConnectionManager) {

        // The implementation is built eagerly with the same context, core service and SPP
        // connection manager passed in here.
        this.mSpatialSensorManagerImpl = new SpatialSensorManagerImpl(context, core, sppConnectionManager);
    }

    public void onSppConnectionManagerStateChanged(BluetoothDevice device, int event) {
        this.mSpatialSensorManagerImpl.onSppConnectionManagerStateChanged(device, event);
    }

    public void destroy() {
        this.mSpatialSensorManagerImpl.destroy();
    }

    public void _notifySpatialAudioSettingUpdated(boolean isSupported) {
        this.mSpatialSensorManagerImpl.notifySpatialAudioSettingUpdated(isSupported);
    }

    public boolean _isSupported(Context context) {
        return this.mSpatialSensorManagerImpl.isSupported(context);
    }

    public IGyroCalibrator _getGyroCalibrator() {
        return this.mSpatialSensorManagerImpl.getGyroCalibrator();
    }

    /**
     * The boolean named isSupported is passed through unchanged to the implementation's
     * notifySpatialAudioSettingUpdated.
     */
    public static void notifySpatialAudioSettingUpdated(boolean isSupported) {
        Application.getCoreService().getSpatialSensorManager()._notifySpatialAudioSettingUpdated(isSupported);
    }

    public static void notifySpatialAudioIxnoTroSettingUpdate(boolean isSupported) {
        Application.getCoreService().getSpatialSensorManager()._notifySpatialAudioIxnoTroSettingUpdate(isSupported);
    }

    public void _notifySpatialAudioIxnoTroSettingUpdate(boolean isSupported) {
        this.mSpatialSensorManagerImpl.notifySpatialAudioIxnoTroSettingUpdated(isSupported);
    }

    /**
     * Static entry points resolve the manager on every call instead of caching it, so they follow
     * whichever manager the core service currently returns.
     */
    public static boolean isSupported(Context context) {
        return Application.getCoreService().getSpatialSensorManager()._isSupported(context);
    }

    public static IGyroCalibrator getGyroCalibrator() {
        return Application.getCoreService().getSpatialSensorManager()._getGyroCalibrator();
    }

}
