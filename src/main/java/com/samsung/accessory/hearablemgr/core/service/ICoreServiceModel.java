/*
 * Declares the callbacks a core service model receives: Bluetooth connect and disconnect, each
 * incoming SPP message with the current buds state, extended-status updates, and FOTA
 * serial-number updates.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.core.EarBudsFotaInfo;
import com.samsung.accessory.hearablemgr.core.EarBudsInfo;
import com.samsung.accessory.hearablemgr.core.service.message.Msg;

public interface ICoreServiceModel {
    void updateFotaSerialNumberInfo(EarBudsInfo budsInfo, EarBudsFotaInfo fotaInfo);
    void onConnected(BluetoothDevice device);
    void onDisconnected(BluetoothDevice device);
    void onSppMessage(Msg msg_rsp, EarBudsInfo budsInfo);
    void onExtendedStatusUpdatedSamsungAnalytics(EarBudsInfo budsInfo);
    void onExtendedStatusUpdatedAfterRsp();
}
