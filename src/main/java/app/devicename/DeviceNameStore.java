package app.devicename;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/** The custom names users give their earbuds. */
public final class DeviceNameStore {
    private DeviceNameStore() {
    }

    /**
     * The name the user set for the device (its Bluetooth alias), or null when none can be read.
     */
    public static String getCustomName(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        return device.getAlias();
    }
}
