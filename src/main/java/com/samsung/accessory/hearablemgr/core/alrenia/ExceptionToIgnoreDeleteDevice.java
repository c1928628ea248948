/*
 * Keeps a set of Bluetooth addresses for plugin devices that are being re-paired for LE Audio, so
 * other code can ask whether a device is in that window. The broadcast receiver adds an address
 * when a re-pair broadcast arrives for a plugin device, and removes it once that device reports
 * the bonded state. The set is shared between the receiver and callers of isTargetDevice, so every
 * access goes through synchronized methods. The constructor registers the receiver, and destroy
 * must be called to unregister it.
 */
package com.samsung.accessory.hearablemgr.core.alrenia;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;

import alrenia.tasks.BluetoothDeviceChecker;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;

import java.util.HashSet;
import java.util.Set;

import android.util.Log;

/**
 * Remembers plugin devices that are being re-paired for LE Audio
 * until they reach the bonded state again.
 */
public class ExceptionToIgnoreDeleteDevice {

    //region private field

    final public Set<String> mTargetDeviceList;
    /**
     * Kept so that destroy unregisters the receiver with the same context that registered it.
     */
    final public Context mContext;

    //endregion

    //region receiver

    final public BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            // Only these two actions reach onReceive, and the switch below handles each of them.
            filter.addAction("com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO");
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.v("Berry_ExceptionToIgnoreDeleteDevice", "onReceive() : " + intent.getAction());
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // isPluginDevice returns false on any failure, such as a null device or no stored
                // record, so those broadcasts are dropped here.
                if (!(isPluginDevice(device))) {
                    return;
                }

                switch (intent.getAction()) {
                    case "com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO":
                        addTarget(device);
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                        // Bonding or unbonded states leave the address in the set. A missing extra
                        // reads as ERROR, which never matches BOND_BONDED.
                        if (isTargetDevice(device.getAddress()) && bondState == BluetoothDevice.BOND_BONDED) {
                            removeTarget(device);
                        }
                        break;
                    }
                }
            } catch (Throwable t) {
                // Any throwable is caught and logged so that a malformed broadcast cannot escape
                // onReceive.
                Log.e("Berry_ExceptionToIgnoreDeleteDevice", "onReceive() : Exception : " + t.getMessage());
            }
        }
    };

    //endregion

    //region constructor / destroy

    public ExceptionToIgnoreDeleteDevice(Context context) {
        mTargetDeviceList = new HashSet<>();
        mContext = context;

        // Registration happens as a side effect of construction, so each instance stays registered
        // until destroy is called.
        BroadcastReceiverUtil.register(context, mReceiver);
    }

    public void destroy() {
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
    }

    //endregion

    //region targetDevice

    public final synchronized void addTarget(BluetoothDevice device) {
        try {
            Log.d("Berry_ExceptionToIgnoreDeleteDevice", "addTarget() : " + BluetoothUtil.privateAddress(device));
            // Addresses are stored in upper case, so "aa:bb" and "AA:BB" are one entry. Adding the
            // same device twice keeps a single entry.
            mTargetDeviceList.add(device.getAddress().toUpperCase());
        } catch (Throwable t) {
            Log.e("Berry_ExceptionToIgnoreDeleteDevice", "addTarget() : Exception : " + t.getMessage());
        }
    }

    public final synchronized void removeTarget(BluetoothDevice device) {
        try {
            Log.d("Berry_ExceptionToIgnoreDeleteDevice", "removeTarget() : " + BluetoothUtil.privateAddress(device));
            mTargetDeviceList.remove(device.getAddress().toUpperCase());
        } catch (Throwable t) {
            Log.e("Berry_ExceptionToIgnoreDeleteDevice", "removeTarget() : Exception : " + t.getMessage());
        }
    }

    public synchronized boolean isTargetDevice(String address) {
        try {
            // The lookup is upper-cased to match how addTarget stores entries. A null address
            // throws, which is caught and reported as false.
            return mTargetDeviceList.contains(address.toUpperCase());
        } catch (Throwable t) {
            Log.e("Berry_ExceptionToIgnoreDeleteDevice", "isTargetDevice() : Exception : " + t.getMessage());
            return false;
        }
    }

    //endregion

    //region package name

    public static boolean isPluginDevice(BluetoothDevice device) {
        try {
            // Reads the device's stored record by address and passes its package name to the
            // checker. A missing record throws and yields false.
            return BluetoothDeviceChecker.isPluginPackageName(Application.getUhmDatabase().getDevice(device.getAddress()).packageName);
        } catch (Throwable t) {
            Log.e("Berry_ExceptionToIgnoreDeleteDevice", "isPluginDevice() : Exception : " + t.getMessage());
            return false;
        }
    }

    //endregion
}
