/*
 * Contract that NeckPostureManager forwards its calls to: connection-state changes, per-address
 * neck setting updates, the neck-stretch setting query and teardown.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;

public interface INeckPostureManagerImpl {
    void onSppConnectionManagerStateChanged(BluetoothDevice dev, int state);
    void destroy();
    void onSettingUpdated(String address, boolean enable);
    boolean getSettingNeckStretch();

}
