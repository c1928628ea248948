/*
 * Implements the neck-posture contract that NeckPostureManager builds and delegates to; as
 * written, every callback returns without effect and the constructor keeps none of its arguments.
 */
package com.samsung.accessory.hearablemgr.core.service;

import app.syvelor.CoreService;
import app.syvelor.ConnectionManager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class NeckManagerImpl implements INeckPostureManagerImpl {

    public NeckManagerImpl(
            Context ctx, CoreService coreService, ConnectionManager sppConnectionManager) {

    }

    @Override
    public void onSppConnectionManagerStateChanged(BluetoothDevice dev, int state) {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onSettingUpdated(String address, boolean enable) {

    }

    @Override
    public boolean getSettingNeckStretch() {
        // Callers going through NeckPostureManager.getSettingNeckStretch therefore always see
        // false.
        return false;
    }
}
