/*
 * Reads values out of the argument Bundle that V2 callbacks receive.
 */
package com.samsung.accessory.hearablemgr.library;

import android.os.Bundle;

public class SpatialSensorInterfaceV2Util {

    public static boolean getMainSetting(Bundle arguments) {
        // A Bundle without this key yields false.
        return arguments.getBoolean("extra_main_setting", false);
    }
}
