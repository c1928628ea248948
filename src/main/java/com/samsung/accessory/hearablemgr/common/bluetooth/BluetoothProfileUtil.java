package com.samsung.accessory.hearablemgr.common.bluetooth;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/** Names of profile connection states for log lines. */
public class BluetoothProfileUtil {

    public static String toString(int state) {
        return BluetoothUtil.stateName(state);
    }
}
