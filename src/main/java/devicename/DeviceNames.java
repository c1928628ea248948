package devicename;

import android.text.TextUtils;

import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

/** Names of paired Bluetooth devices as the user sees them. */
public final class DeviceNames {
    private DeviceNames() {
    }

    /**
     * The alias the user gave the device, else its remote name; null when Bluetooth is off or the
     * address is not valid.
     */
    public static String getDeviceName(String address) {
        String alias = BluetoothUtil.getAlias(address);
        return TextUtils.isEmpty(alias) ? BluetoothUtil.getDeviceName(address) : alias;
    }
}
