package com.samsung.accessory.hearablemgr.common.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

/**
 * Bluetooth adapter and device helpers. Addresses in logs are masked: only the last two bytes
 * stay readable, as in "**:**:**:**:EE:FF".
 */
public class BluetoothUtil {
    private static final String TAG = "Berry_BluetoothUtil";

    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static boolean isAdapterOn() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isEnabled() {
        return isAdapterOn();
    }

    /** The bonded device with this address, or null when none is bonded (for BluetoothOperationMode). */
    public static BluetoothDevice getBondedDevice(String address) {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || address == null) {
            return null;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (address.equalsIgnoreCase(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    /** The device for a valid address, or null (no adapter, null or malformed address). */
    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address.toUpperCase())) {
            return null;
        }
        return adapter.getRemoteDevice(address.toUpperCase());
    }

    /** Every hex digit but those of the last two bytes becomes '*'; other strings pass unchanged. */
    public static String privateAddress(String address) {
        if (address == null) {
            return "null";
        }
        if (address.length() != 17) {
            return address;
        }
        StringBuilder sb = new StringBuilder(address);
        for (int i = 0; i < 12; i++) {
            if (sb.charAt(i) != ':') {
                sb.setCharAt(i, '*');
            }
        }
        return sb.toString();
    }

    /** The device's masked address, "null" for no device (for the LE audio classes). */
    public static String privateAddress(BluetoothDevice device) {
        return maskDevice(device);
    }

    public static String maskAddress(String address) {
        return privateAddress(address);
    }

    public static String maskDevice(BluetoothDevice device) {
        return device == null ? "null" : privateAddress(device.getAddress());
    }

    public static String maskDeviceAddress(BluetoothDevice device) {
        return maskDevice(device);
    }

    /** Name of a BluetoothProfile connection state (0 to 3) or bond state (10 to 12). */
    public static String stateName(int state) {
        switch (state) {
            case 0:
                return "DISCONNECTED";
            case 1:
                return "CONNECTING";
            case 2:
                return "CONNECTED";
            case 3:
                return "DISCONNECTING";
            case 10:
                return "BOND_NONE";
            case 11:
                return "BOND_BONDING";
            case 12:
                return "BOND_BONDED";
            default:
                return String.valueOf(state);
        }
    }

    /** The name the device reports, or null; reading it may need BLUETOOTH_CONNECT. */
    public static String getDeviceName(String address) {
        BluetoothDevice device = getRemoteDevice(address);
        try {
            return device == null ? null : device.getName();
        } catch (SecurityException e) {
            Log.e(TAG, "getDeviceName() : " + e);
            return null;
        }
    }

    /** The name the user gave the device in the system settings, or null. */
    public static String getAlias(String address) {
        return getAliasName(getRemoteDevice(address));
    }

    public static String getAliasName(BluetoothDevice device) {
        try {
            return device == null ? null : device.getAlias();
        } catch (SecurityException e) {
            Log.e(TAG, "getAliasName() : " + e);
            return null;
        }
    }
}
