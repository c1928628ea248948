/*
 * Starts and stops the Bluetooth helper singletons as a group. The profile holders start before
 * BluetoothOperationMode, whose calculations query them. destroy runs in reverse order, so the
 * mode receiver is unregistered before the proxies it relies on are closed.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.content.Context;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStatic;

public class BluetoothStaticClasses {

    public static void initialize(Context context) {
        BluetoothHeadsetStatic.initialize(context);
        BluetoothA2dpStatic.initialize(context);

        BluetoothLeAudioStatic.initialize(context);
        BluetoothLeAudioDevice.initialize(context);

        BluetoothOperationMode.initialize(context);
    }

    public static void destroy() {
        BluetoothOperationMode.destroy();

        BluetoothLeAudioDevice.destroy();
        BluetoothLeAudioStatic.destroy();

        BluetoothA2dpStatic.destroy();
        BluetoothHeadsetStatic.destroy();
    }

}
