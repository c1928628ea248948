package app.devicename;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/** The custom names users give their earbuds. */
public final class DeviceNameStore {
    private DeviceNameStore() {
    }

    /**
     * The name the user set for the device (its Bluetooth alias), or null when none can be read.
     */
    public static String getCustomName(String address) {
        return BluetoothUtil.getAlias(address);
    }
}
