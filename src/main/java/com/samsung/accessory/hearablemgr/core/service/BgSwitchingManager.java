/*
 * Listens for a database-updated broadcast and compares each new device list with the list seen on
 * the previous update, so it can move the connection to another device in the background. A plugin
 * device that has just connected gets priority. Only when none qualifies does a device that lost
 * its connection cause a switch, to the first connected plugin device. Switching stores the new
 * last launch id, disconnects the other devices, may post a last-launch update, and asks the core
 * service to connect. The synchronized methods serialize access to the stored list.
 */
package com.samsung.accessory.hearablemgr.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.BroadcastReceiverUtil;
import com.samsung.accessory.hearablemgr.common.util.SetupWizardUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.alrenia.UhmDatabase;

import java.util.ArrayList;
import java.util.List;

import android.util.Log;

public class BgSwitchingManager {
    private final Context mContext;
    /**
     * A device counts as newly connected or disconnected only if it also appears in this list, so
     * an empty list never leads to a switch.
     */
    private List<DeviceRegistryData> mLastDeviceList = new ArrayList<>();

    public BgSwitchingManager(Context context) {
        Log.d("Berry_BgSwitchingManager", "BackgroundSwitching()");
        mContext = context;

        init();
    }

    /**
     * If the database is not available yet, the list stays empty, so the first update only records
     * a baseline.
     */
    synchronized void init() {
        Log.d("Berry_BgSwitchingManager", "init()");
        BroadcastReceiverUtil.register(mContext, mReceiver);

        if (isNotNull(Application.getUhmDatabase())) {
            mLastDeviceList = Application.getUhmDatabase().getDeviceList();
        }
    }

    synchronized void destroy() {
        Log.d("Berry_BgSwitchingManager", "destroy()");
        BroadcastReceiverUtil.unregister(mContext, mReceiver);
        mLastDeviceList.clear();
    }

    private final BroadcastReceiverUtil.Receiver mReceiver = new BroadcastReceiverUtil.Receiver() {
        @Override
        public void setIntentFilter(IntentFilter filter) {
            filter.addAction("com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            onDatabaseUpdated();
        }
    };

    private synchronized void onDatabaseUpdated() {
        Log.d("Berry_BgSwitchingManager", "onDatabaseUpdated()");
        List<DeviceRegistryData> currentDeviceList = Application.getUhmDatabase().getDeviceList();

        // The disconnect check runs only when the new-connection check did not switch.
        try {
            if (checkNewConnectedSwitching(currentDeviceList)) {
                return;
            }

            if (checkDisconnectedSwitching(currentDeviceList)) {
                return;
            }

        } catch (Throwable e) {
            // A failure in either check is logged and swallowed, so it never reaches the broadcast
            // receiver.
            Log.e("Berry_BgSwitchingManager", "onDatabaseUpdated() : Exception : " + e);
        }
        finally {
            // Runs on every path, including the early returns and caught exceptions, so the next
            // update always compares against this list.
            mLastDeviceList = currentDeviceList;
        }
    }

    /**
     * Stops at the first plugin device, in list order, that both connected and qualifies. For
     * example, if the last launch id is A and plugin device B moves from another value to 2 with
     * setup done, the code switches to B and returns true.
     */
    private boolean checkNewConnectedSwitching(List<DeviceRegistryData> currentDeviceList) {
        for (DeviceRegistryData currentDevice : currentDeviceList) {
            if (isPluginDevice(currentDevice)) {
                DeviceRegistryData lastDevice = getDevice(currentDevice.deviceId, mLastDeviceList);

                if (isNewConnected(currentDevice, lastDevice)) {
                    Log.e("Berry_BgSwitchingManager", "CONNECTED : "
                            + privateAddress(currentDevice.deviceId)
                            + " ("
                            + privateAddress(UhmFwUtil.getLastLaunchDeviceId())
                            + "), "
                            + SetupWizardUtil.isDone(currentDevice.deviceId));

                    // The switch is also skipped while isStateDisconnectedException() returns
                    // true.
                    if (needToSwitching(currentDevice)
                            && !Application.getCoreService().isStateDisconnectedException()) {
                        switching(currentDeviceList, currentDevice);
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Here any device that lost its connection triggers the check, plugin or not. The target is
     * the first connected plugin device in the current list, not the device that dropped.
     */
    private boolean checkDisconnectedSwitching(List<DeviceRegistryData> currentDeviceList) {
        for (DeviceRegistryData currentDevice : currentDeviceList) {
            DeviceRegistryData lastDevice = getDevice(currentDevice.deviceId, mLastDeviceList);

            if (isDisconnected(currentDevice, lastDevice)) {
                DeviceRegistryData device = findConnectedDevice(currentDeviceList);

                Log.e("Berry_BgSwitchingManager", "DISCONNECTED : "
                        + privateAddress(currentDevice.deviceId)
                        + " ("
                        + privateAddress(UhmFwUtil.getLastLaunchDeviceId())
                        + " -> "
                        + privateAddress(device)
                        + "), "
                        + SetupWizardUtil.isDone(currentDevice.deviceId));

                // No switch happens if no plugin device is connected, or if the found device is
                // already the last launched one or has not finished setup.
                if (isNotNull(device) && needToSwitching(device)
                        && !Application.getCoreService().isStateDisconnectedException()) {
                    switching(currentDeviceList, device);
                    return true;
                }
            }
        }

        return false;
    }

    private static void switching(List<DeviceRegistryData> deviceList, DeviceRegistryData currentDevice) {
        Log.e("Berry_BgSwitchingManager", "SWITCHING : " + privateAddress(currentDevice.deviceId));

        UhmFwUtil.setLastLaunchDeviceId(currentDevice.deviceId);

        Application.getCoreService().disconnectOtherDevice(currentDevice.deviceId);

        // The lastLaunch flags come from the list read at the start of this update, so they still
        // mark the device flagged before this switch.
        DeviceRegistryData lastLaunchedDevice = getLastLaunchedDevice(deviceList);

        // An update is posted only when a plugin device other than the new one carries the flag.
        // If no device is flagged, or the new device is the flagged one, nothing is posted.
        if (needToUpdateLastLaunchDevice(currentDevice, lastLaunchedDevice)) {
            updateLastLaunchDevice();
        }

        Application.getCoreService().connectToDevice();
    }

    /**
     * Both checks need the device in the previous list, so a device added since then is neither
     * newly connected nor disconnected.
     */
    private static boolean isNewConnected(DeviceRegistryData currentDevice, DeviceRegistryData lastDevice) {
        return isNotNull(lastDevice) && !isConnected(lastDevice) && isConnected(currentDevice);
    }

    private static boolean isDisconnected(DeviceRegistryData currentDevice, DeviceRegistryData lastDevice) {
        return isNotNull(lastDevice) && isConnected(lastDevice) && !isConnected(currentDevice);
    }

    /**
     * A device qualifies only if its id differs, ignoring case, from the stored last launch id and
     * its setup wizard is done.
     */
    private static boolean needToSwitching(DeviceRegistryData device) {
        return !equalsDeviceId(device.deviceId, UhmFwUtil.getLastLaunchDeviceId()) && SetupWizardUtil.isDone(device.deviceId);
    }

    private static boolean needToUpdateLastLaunchDevice(DeviceRegistryData candidate, DeviceRegistryData current) {
        return isNotNull(candidate) && isNotNull(current) && isPluginDevice(current) && !equalsDeviceId(current.deviceId, candidate.deviceId);
    }

    private static void updateLastLaunchDevice() {
        Log.e("Berry_BgSwitchingManager", "LAST_LAUNCHED : " + privateAddress(UhmFwUtil.getLastLaunchDeviceId()));
        Application.getUhmDatabase().postUpdateLastLaunchDevice();
    }

    private static boolean isPluginDevice(DeviceRegistryData device) {
        return UhmDatabase.isPluginPackageName(device.packageName);
    }

    private static DeviceRegistryData findConnectedDevice(List<DeviceRegistryData> deviceList) {
        for (DeviceRegistryData device : deviceList) {
            if (isPluginDevice(device) && isConnected(device)) {
                return device;
            }
        }

        return null;
    }

    private static DeviceRegistryData getDevice(String deviceId, List<DeviceRegistryData> deviceList) {
        for (DeviceRegistryData device : deviceList) {
            if (equalsDeviceId(deviceId, device.deviceId)) {
                return device;
            }
        }

        return null;
    }

    private static DeviceRegistryData getLastLaunchedDevice(List<DeviceRegistryData> deviceList) {
        for (DeviceRegistryData device : deviceList) {
            if (isLastLaunched(device)) {
                return device;
            }
        }

        return null;
    }

    private static boolean isConnected(DeviceRegistryData device) {
        // Only the value 2 counts as connected.
        return device.connected.intValue() == 2;
    }

    private static boolean isLastLaunched(DeviceRegistryData device) {
        return (device.lastLaunch == 1) ? true : false;
    }

    private static String privateAddress(String deviceId) {
        return BluetoothUtil.privateAddress(deviceId);
    }

    private static String privateAddress(DeviceRegistryData device) {
        // This overload accepts null so log lines can print a missing switch target.
        return (device == null) ? null : privateAddress(device.deviceId);
    }

    private static boolean equalsDeviceId(String d1, String d2) {
        return Util.equalsIgnoreCase(d1, d2);
    }

    private static boolean isNotNull(Object obj) {
        return !(obj == null);
    }
}
