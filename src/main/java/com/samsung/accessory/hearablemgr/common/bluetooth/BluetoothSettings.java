/*
 * Opens the system Bluetooth settings screen from the given activity. Any failure, such as no
 * activity handling the intent, is logged rather than thrown.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.app.Activity;
import android.content.Intent;

import android.util.Log;

public class BluetoothSettings {

    public static void startActivityFrom(Activity fromActivity) {
        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
        try {
            fromActivity.startActivity(settingsIntent);
        } catch (Throwable e) {
            Log.e("Berry_BluetoothSettings", "startActivityFrom() : Exception : " + e.getMessage());
        }
    } // startActivityFrom()

} // class BluetoothSettings
