/*
 * Callbacks a spatial sensor component receives for its lifecycle, SPP connection and message
 * events, and setting changes. The host passes in a SupportApi that gives it a context and a way
 * to send SPP messages.
 */
package com.samsung.accessory.hearablemgr.library;

import android.content.Context;

public interface SpatialSensorInterface {
    void onCreate(SupportApi supportApi, boolean onOff);
    void onDestroy();
    void onSppConnected(String address);
    void onSppDisconnected(String address);
    void onSppMessageReceived(byte type, byte[] data);
    void onSettingUpdated(boolean onOff);

    //region SupportApi

    interface SupportApi {
        /**
         * Returns whether the message was sent.
         */
        boolean sendSppMessage(byte type, byte[] data);
        Context getContext();
    }

    //endregion
}
