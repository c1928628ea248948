package com.samsung.accessory.hearablemgr.core.selfdiagnostics.interfaces;

/** Told by ConnectionStateManager when the earbuds connect or disconnect. */
public interface ConnectionStateListener {
    void onDeviceConnected();

    void onDeviceDisconnected();
}
