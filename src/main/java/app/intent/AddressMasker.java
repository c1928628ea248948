package app.intent;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.regex.Pattern;

/** Masks Bluetooth addresses for logs and looks devices up by address. */
public final class AddressMasker {
    private static final String TAG = "Berry_BluetoothUtil";

    /** A Bluetooth address, six hex bytes separated by colons. */
    public static final Pattern addressPattern = Pattern.compile("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");

    private AddressMasker() {
    }

    public static String mask(String address) {
        return BluetoothUtil.privateAddress(address);
    }

    public static String mask(BluetoothDevice device) {
        return BluetoothUtil.maskDevice(device);
    }

    public static String maskAddress(String address) {
        return BluetoothUtil.privateAddress(address);
    }

    public static String maskDevice(BluetoothDevice device) {
        return BluetoothUtil.maskDevice(device);
    }

    /** Keeps the first and the last two bytes: "AA:**:**:**:EE:FF". */
    public static String maskPartially(String address) {
        String masked = BluetoothUtil.privateAddress(address);
        return address != null && address.length() == 17 ? address.substring(0, 2) + masked.substring(2) : masked;
    }

    public static String stateName(int state) {
        return BluetoothUtil.stateName(state);
    }

    public static String stateToString(int state) {
        return BluetoothUtil.stateName(state);
    }

    /** The name the phone's Bluetooth settings show for the address (its alias, else its name). */
    public static String getDeviceName(String address) {
        String name = BluetoothUtil.getAlias(address);
        return name != null ? name : BluetoothUtil.getDeviceName(address);
    }

    public static BluetoothDevice getRemoteDevice(String address) { return BluetoothUtil.getRemoteDevice(address); }
    public static BluetoothDevice getBluetoothDevice(String address) { return BluetoothUtil.getRemoteDevice(address); }
    public static BluetoothDevice getDeviceByAddress(String address) { return BluetoothUtil.getRemoteDevice(address); }
    public static BluetoothDevice getDevice(String address) { return BluetoothUtil.getRemoteDevice(address); }
    public static BluetoothDevice findDevice(String address) { return BluetoothUtil.getRemoteDevice(address); }

    public static boolean isBluetoothEnabled() { return BluetoothUtil.isAdapterOn(); }
    public static boolean isBluetoothOn() { return BluetoothUtil.isAdapterOn(); }

    /** The headset and A2DP profile proxies are bound. */
    public static boolean isBluetoothManagerReady() {
        return Application.bluetoothManager != null && Application.bluetoothManager.isReady();
    }

    /** A failed connect request is only logged; the screen keeps its disconnected state. */
    public static void handleConnectionError(Activity activity) {
        Log.e(TAG, "connection request failed : " + activity.getClass().getSimpleName());
    }

    /** Opens the system Bluetooth settings, where the earbuds can be turned on and connected. */
    public static void showConnectionGuide(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "showConnectionGuide() : " + e);
        }
    }
}
