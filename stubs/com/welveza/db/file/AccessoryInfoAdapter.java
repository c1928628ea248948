// Stand-in for the update engine's accessory database (the software update service is not rebuilt).
package com.welveza.db.file;

import app.store.DeviceInfoStore;
import app.view.PreferenceStore;

/** Stores an accessory's report in the update preferences. */
public final class AccessoryInfoAdapter {
    /** The earbuds' software version, as their last version report stored it. */
    public String getFirmwareVersion() {
        return PreferenceStore.getString("preference_device_fw_version", null);
    }

    public void updateAccessoryDB(DeviceInfoStore info) {
        DeviceInfoStore.saveReport(info);
    }
}
