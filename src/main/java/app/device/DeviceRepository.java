package app.device;

import android.bluetooth.BluetoothDevice;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/**
 * The name record of one paired device: its current alias, renaming, and the longest name the
 * device accepts.
 */
public final class DeviceRepository {
    /** Longest device name in UTF-8 bytes, the limit the rename filters enforce. */
    public static final int MAX_NAME_BYTES = 32;

    public final BluetoothDevice device;

    private DeviceRepository(BluetoothDevice device) {
        this.device = device;
    }

    public static DeviceRepository forAddress(String address) {
        return new DeviceRepository(BluetoothUtil.getRemoteDevice(address));
    }

    /** The maximum name length, in bytes. */
    public int getSavedValue() {
        return MAX_NAME_BYTES;
    }

    /**
     * Sets the device's alias; returns the Bluetooth status code (0 for success, -1 with no
     * device).
     */
    public int rename(String name) {
        return this.device == null ? -1 : this.device.setAlias(name);
    }

    /** The current alias, or "null" when there is none. */
    @Override
    public String toString() {
        return String.valueOf(BluetoothUtil.getAliasName(this.device));
    }
}
