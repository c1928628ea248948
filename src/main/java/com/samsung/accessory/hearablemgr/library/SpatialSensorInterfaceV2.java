/*
 * Adds overloads of onCreate and onSettingUpdated that carry an extra Bundle of arguments,
 * alongside the inherited callbacks.
 */
package com.samsung.accessory.hearablemgr.library;

import android.os.Bundle;

public interface SpatialSensorInterfaceV2 extends SpatialSensorInterface {
    void onCreate(SupportApiV2 supportApi, boolean onOff, Bundle arguments);
    void onSettingUpdated(boolean onOff, Bundle arguments);

    //region SupportApi

    interface SupportApiV2 extends SpatialSensorInterface.SupportApi {

    }

    //endregion
}
