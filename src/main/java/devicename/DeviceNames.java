package devicename;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

/** Names of paired Bluetooth devices as the user sees them. */
public final class DeviceNames {
    private DeviceNames() {
    }

    /**
     * The alias the user gave the device, else its remote name; null when Bluetooth is off or the
     * address is not valid.
     */
    public static String getDeviceName(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        String alias = device.getAlias();
        return TextUtils.isEmpty(alias) ? device.getName() : alias;
    }
}
