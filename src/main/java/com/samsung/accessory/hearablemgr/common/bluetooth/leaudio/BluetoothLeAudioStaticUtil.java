/*
 * Derives device relations from the LE Audio proxy: which devices it knows in any connection
 * state, which device shares a group id with a given one, and which device of such a pair is the
 * headset. All lookups go through BluetoothLeAudioStatic. So without a proxy the device set is
 * empty, no pair is found, and a primary is found only when the given device is itself a headset.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.os.Build;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothDeviceUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.util.HashSet;

import android.util.Log;

public class BluetoothLeAudioStaticUtil {
    private static final String TAG = "Berry_BluetoothLeAudioStatic";

    /**
     * Querying with all four states returns every device the proxy reports, whatever its state.
     */
    public static final int[] ALL_STATES = new int[]{BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTING };
    public static int sLastIsLeAudioSupported = 11;

    public static boolean isLeAudioDevice(BluetoothDevice device) {
        return getBondedDevices().contains(device);
    }

    public static HashSet<BluetoothDevice> getBondedDevices() {
        // A fresh set is built on each call, so every lookup queries the proxy again.
        return new HashSet<>(BluetoothLeAudioStatic.getDevicesMatchingConnectionStates(ALL_STATES));
    }

    public static BluetoothDevice getPairDevice(BluetoothDevice device) {
        // Returns the first other listed device with the same group id; if there are several, the
        // choice follows HashSet iteration order. Returns null below API 33 or when the group id
        // is invalid.
        BluetoothDevice pairDevice = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int groupId = BluetoothLeAudioStatic.getGroupId(device);
            if (groupId == BluetoothLeAudio.GROUP_ID_INVALID) {
                Log.e(TAG, "getPairDevice() : groupId == GROUP_ID_INVALID");
            }
            else {
                for (BluetoothDevice candidateDevice : getBondedDevices()) {
                    if (!device.equals(candidateDevice)) {
                        int candidateDeviceGroupId = BluetoothLeAudioStatic.getGroupId(candidateDevice);
                        Log.v(TAG, "getPairDevice() : " + BluetoothUtil.privateAddress(candidateDevice) + " : " + candidateDeviceGroupId);
                        if (groupId == candidateDeviceGroupId) {
                            pairDevice = candidateDevice;
                            break;
                        }
                    }
                }
            }
        }
        Log.d(TAG, "getPairDevice() : " + BluetoothUtil.privateAddress(device) + " -> " + BluetoothUtil.privateAddress(pairDevice));
        return pairDevice;
    }

    public static BluetoothDevice getPrimaryDevice(BluetoothDevice subDevice) {
        // subDevice 가 primary 일 수도 있으므로, 체크합니다.
        BluetoothDevice primaryDevice = subDevice;
        // Example: if the given device is not a headset but its pair is, the pair is returned; if
        // neither is, or there is no pair, the result is null.
        if (!BluetoothDeviceUtil.isHeadsetDevice(primaryDevice)) {
            primaryDevice = getPairDevice(primaryDevice);
            if (primaryDevice == null || !BluetoothDeviceUtil.isHeadsetDevice(primaryDevice)) {
                primaryDevice = null;
            }
        }

        return primaryDevice;
    }
}
