/*
 * Fronts neck-posture handling for the core service: the constructor builds one NeckManagerImpl,
 * and every instance method forwards to it. The static helpers reach the service-owned instance
 * through Application.getCoreService().getNeckPostureManager(), so they act on whichever manager
 * that core service holds, not on any instance the caller has.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.syvelor.CoreService;
import app.syvelor.ConnectionManager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import android.util.Log;
public class NeckPostureManager {

    /**
     * Final and assigned once in the constructor, so every call on this manager reaches the same
     * implementation.
     */
    public final INeckPostureManagerImpl mNeckPostureManagerImpl;

    public NeckPostureManager(
            Context ctx, CoreService coreService, ConnectionManager connectionManager) {
        mNeckPostureManagerImpl = new NeckManagerImpl(ctx, coreService, connectionManager);
    }

    public void onSppConnectionManagerStateChanged(BluetoothDevice device, int state) {
        this.mNeckPostureManagerImpl.onSppConnectionManagerStateChanged(device, state);
    }

    public void destroy() {
        this.mNeckPostureManagerImpl.destroy();
    }

    /**
     * Static entry point for callers without a manager reference; it routes to the underscore
     * method on the core service's instance.
     */
    public static void notifyNeckSettingUpdated(String address, boolean enable) {
        Application.getCoreService().getNeckPostureManager()._notifyNeckSettingUpdated(address, enable);
    }

    public final void _notifyNeckSettingUpdated(String address, boolean enable) {
        Log.d("Berry_NeckPostureManager", "_notifyNeckSettingUpdated : " + BluetoothUtil.privateAddress(address) + "_" + enable);
        this.mNeckPostureManagerImpl.onSettingUpdated(address, enable);
    }

    /**
     * The primitive result is autoboxed, so the returned Boolean is never null.
     */
    public static Boolean getSettingNeckStretch() {
        return Application.getCoreService().getNeckPostureManager()._getSettingNeckStretch();
    }

    public final boolean _getSettingNeckStretch() {
        return this.mNeckPostureManagerImpl.getSettingNeckStretch();
    }

}
