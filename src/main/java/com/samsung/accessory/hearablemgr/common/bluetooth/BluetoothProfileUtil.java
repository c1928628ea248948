package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothProfile;

/** Names of profile connection states for log lines. */
public class BluetoothProfileUtil {

    public static String toString(int state) {
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED:
                return "DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING:
                return "CONNECTING";
            case BluetoothProfile.STATE_CONNECTED:
                return "CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING:
                return "DISCONNECTING";
            default:
                return String.valueOf(state);
        }
    }
}
