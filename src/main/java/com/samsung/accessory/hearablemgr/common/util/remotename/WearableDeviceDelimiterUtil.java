/*
 * Reads and writes earbud metadata through MetadataBluetoothDevice using two-byte keys. Reads take
 * byte index 3 of the reply as the value. The rename write sends the key 776, then a one-byte
 * length, then the name bytes.
 */
package com.samsung.accessory.hearablemgr.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WearableDeviceDelimiterUtil {
    /**
     * Keeps the low 16 bits with the low byte first, so 776 (3*256+8) becomes {8, 3}. Any higher
     * bits are dropped.
     */
    public static byte[] intToBytes(int value) {
        byte[] arr = new byte[2];
        for (int i = 0; i < 2; i++) {
            arr[i] = (byte) (value & 255);
            value >>= 8;
        }
        return arr;
    }

    public static int getNameLengthLimit(BluetoothDevice device) {
        byte[] bytes = new MetadataBluetoothDevice(device).semGetMetadata(intToBytes(49413));
        // Bytes are signed, so a stored value from 128 to 255 reads as negative and is treated
        // like a missing reply. The limit is therefore 1 to 127.
        if (bytes == null || bytes.length <= 3 || bytes[3] <= 0) {
            return -1;
        }
        return bytes[3];
    }

    public static boolean isBudsConnectedWithProfile(BluetoothDevice device) {
        byte[] bytes = new MetadataBluetoothDevice(device).semGetMetadata(intToBytes(49414));
        return bytes != null && bytes.length > 3 && bytes[3] == 1;
    }

    public static boolean changeBudsName(BluetoothDevice device, byte[] value) {
        MetadataBluetoothDevice metadataDevice = new MetadataBluetoothDevice(device);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            bos.write(intToBytes(776));
            // The length fits in one byte because toNameBytes never returns more bytes than the
            // limit, which is at most 127.
            bos.write((byte) value.length);
            bos.write(value);
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return metadataDevice.semSetMetadata(bos.toByteArray());
    }
}
