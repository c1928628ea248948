/*
 * Renames an earbud by encoding the requested name as UTF-8, trimmed to the byte limit the device
 * reports through metadata, and passing it to WearableDeviceDelimiterUtil. Support needs both the
 * reflective metadata getter and a positive limit for that device. Editability is a separate
 * metadata flag.
 */
package com.samsung.accessory.hearablemgr.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

import android.util.Log;

public class RemoteNameChangeUtil {
    public static boolean isSupport() {
        return MetadataBluetoothDevice.isSupport();
    }

    public static boolean isSupport(BluetoothDevice device) {
        return isSupport() && WearableDeviceDelimiterUtil.getNameLengthLimit(device) != -1;
    }

    public static boolean isEditable(BluetoothDevice device) {
        return WearableDeviceDelimiterUtil.isBudsConnectedWithProfile(device);
    }

    public static boolean changeRemoteName(BluetoothDevice device, String name) {
        int maxBytes = WearableDeviceDelimiterUtil.getNameLengthLimit(device);
        // getNameLengthLimit returns either -1 or a positive value, so this check rejects devices
        // with no reported limit.
        if (maxBytes < 1) {
            Log.e("Berry_RemoteNameChangeUtil", "changeRemoteName() : maxByte < 1 (" + maxBytes + ")");
            return false;
        }
        byte[] nameBytes = toNameBytes(name, maxBytes);
        if (nameBytes == null) {
            Log.e("Berry_RemoteNameChangeUtil", "changeRemoteName() : nameBytes == null");
            return false;
        }
        return WearableDeviceDelimiterUtil.changeBudsName(device, nameBytes);
    }

    public static int getNameLengthLimit(BluetoothDevice device) {
        return WearableDeviceDelimiterUtil.getNameLengthLimit(device);
    }

    /**
     * Shortens from the end one char at a time until the UTF-8 encoding fits. Example: "héllo"
     * with a limit of 5 encodes to 6 bytes because é takes 2, so "héll" at 5 bytes is returned.
     * Empty content, or a first character that alone exceeds the limit, yields null.
     */
    public static byte[] toNameBytes(String content, int maxBytes) {
        char[] chars = content.toCharArray();
        int len = chars.length;
        while (len > 0) {
            byte[] bytes = new String(chars, 0, len).getBytes(StandardCharsets.UTF_8);
            if (bytes.length <= maxBytes) {
                return bytes;
            }
            len--;
            // If the char just dropped was the low half of a surrogate pair, its high half is
            // dropped too, so a pair is never split into invalid UTF-16.
            if (len > 0 && Character.isHighSurrogate(chars[len - 1])) {
                len--;
            }
        }
        return null;
    }
}
