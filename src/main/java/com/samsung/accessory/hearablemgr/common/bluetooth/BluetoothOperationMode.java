/*
 * Tracks which Bluetooth operation mode each hearable address is in and broadcasts changes; the
 * mode is derived from the HFP, A2DP and LE audio connection states. get returns the cached mode,
 * or computes and caches one. The registered receiver recalculates only for addresses already
 * cached, using the state carried by the intent for one profile and querying the other two.
 * putOperationModeToCache broadcasts whenever the stored value is new or different. initialize
 * must come before use. After destroy the cache is null, so cache access throws until initialize
 * runs again.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioDevice;
import com.samsung.accessory.hearablemgr.common.bluetooth.leaudio.BluetoothLeAudioStaticUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

public class BluetoothOperationMode {

    private static final String TAG = "Berry_BluetoothOperationMode";

    public static Context sContext;
    /**
     * Keyed by address string. A missing key means no one has asked for that device yet, so the
     * receiver ignores it.
     */
    public static Map<String, Integer> sOperationModeCache = new HashMap<>();

    public synchronized static void initialize(Context context) {
        Log.i(TAG, "initialize()");
        sContext = context;
        // Recreates the map that destroy sets to null, so destroy followed by initialize works.
        if (sOperationModeCache == null) {
            sOperationModeCache = new HashMap<>();
        }

        sContext.registerReceiver(RECEIVER, new ReceiverFilter());
    } // initialize()

    public synchronized static void destroy() {
        Log.i(TAG, "destroy()");

        sContext.unregisterReceiver(RECEIVER);
        sContext = null;

        sOperationModeCache.clear();
        sOperationModeCache = null;
    } // destroy()

    public static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A null device throws on getAddress, and an empty address is rejected on purpose.
                // Both are caught below, so such intents change nothing.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String address = device.getAddress();
                // The state is -1 when the intent carries none. It then matches no STATE_CONNECTED
                // check in calcOperationMode.
                int curState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                if (address == null || address.length() == 0)
                    throw new Exception("address is empty");

                switch (intent.getAction()) {
                    case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                        onHeadsetConnectionStateChanged(address, curState);
                        break;
                    case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
                        onA2dpConnectionStateChanged(address, curState);
                        break;
                    case "com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED":
                        onLeAudioDeviceConnectionStateChanged(address, curState);
                        break;
                }
            } catch (Throwable e) {
                Log.e(TAG, "onReceive() : Exception : " + e.getMessage());
            }
        } // onReceive()
    }; // RECEIVER

    public static final class ReceiverFilter extends IntentFilter {
        public ReceiverFilter() {
            this.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            this.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            this.addAction("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
        }
    }

    public static void onHeadsetConnectionStateChanged(String address, int hfpConnectionState) {
        Integer oldMode = getOperationModeFromCache(address);
        // Only cached addresses are updated; the first get() call puts an address in the cache.
        if (oldMode != null) {
            // Passing null for the other two profiles makes calcOperationMode query their current
            // states.
            int newMode = calcOperationMode(address, oldMode, hfpConnectionState, null, null);
            putOperationModeToCache(address, newMode);
        }
    }

    public static void onA2dpConnectionStateChanged(String address, int a2dpConnectionState) {
        Integer oldMode = getOperationModeFromCache(address);
        if (oldMode != null) {
            int newMode = calcOperationMode(address, oldMode, null, a2dpConnectionState, null);
            putOperationModeToCache(address, newMode);
        }
    }

    public static void onLeAudioDeviceConnectionStateChanged(String address, int lapConnectionState) {
        Integer oldMode = getOperationModeFromCache(address);
        if (oldMode != null) {
            int newMode = calcOperationMode(address, oldMode, null, null, lapConnectionState);
            putOperationModeToCache(address, newMode);
        }
    }

    public static int get(String address) {
        Integer cachedMode = getOperationModeFromCache(address);
        if (cachedMode != null) {
            return cachedMode;
        } else {
            // All inputs are null, so the mode starts from the device default and all three states
            // are queried. The put broadcasts because the old value is null.
            Integer newMode = calcOperationMode(address, null, null, null, null);
            putOperationModeToCache(address, newMode);
            return newMode;
        }
    }

    public synchronized static Integer getOperationModeFromCache(String address) {
        return sOperationModeCache.get(address);
    }

    public synchronized static void putOperationModeToCache(String address, int newMode) {
        Integer oldMode = getOperationModeFromCache(address);
        sOperationModeCache.put(address, newMode);

        // Example: the first put of 2 logs null -> 2 and broadcasts. Putting 2 again sends
        // nothing. Putting 1 next broadcasts 2 -> 1.
        if (oldMode == null || oldMode.intValue() != newMode) {
            Log.v(TAG, "putOperationModeToCache() : " + BluetoothUtil.privateAddress(address) + " : " + oldMode + " -> " + newMode);
            sendChangedBroadcast(address, newMode);
        }
    }

    public static void sendChangedBroadcast(String address, int newMode) {
        Intent intent = new Intent("com.samsung.accessory.berrymgr.ACTION_BT_OPERATION_MODE_CHANGED");
        intent.putExtra("address", address);
        intent.putExtra("mode", newMode);

        SendBroadcastUtil.sendBroadcastInternal(sContext, intent);
        Log.v(TAG, "sendChangedBroadcast() : ACTION_BT_OPERATION_MODE_CHANGED");
    }

    // Modes: 0 = classic, 1 = combined (classic + LE audio), 2 = LE audio only
    public static int calcOperationMode(String address,
                                        Integer previousMode,
                                        Integer curHfpLapConnState,
                                        Integer curA2dpConnState,
                                        Integer curLapConnState) {

        // Starts from the previous mode, or the device default. If LE audio is connected, the mode
        // is 1 when HFP or A2DP is also connected and 2 otherwise. If LE audio is not connected
        // but HFP or A2DP is, the mode is 0. When none is connected, the starting mode is kept.
        // Example: previous 1, LE audio drops while A2DP stays connected, result 0; if all three
        // are down, the result stays 1.
        int targetMode;

        BluetoothDevice device = BluetoothUtil.getBondedDevice(address);

        if (previousMode != null) {
            targetMode = previousMode;
        } else {
            targetMode = getDefaultMode(device);
        }

        // Null means the caller has no fresh state for this profile, so the current state is
        // fetched. The headset lookup gives STATE_DISCONNECTED when its proxy is unavailable.
        if (curHfpLapConnState == null) {
            curHfpLapConnState = BluetoothHeadsetStatic.getConnectionState(device);
        }

        if (curA2dpConnState == null) {
            curA2dpConnState = BluetoothA2dpStatic.getConnectionState(device);
        }

        if (curLapConnState == null) {
            curLapConnState = BluetoothLeAudioDevice.getConnectionState(device);
        }

        if (curLapConnState == BluetoothProfile.STATE_CONNECTED) {
            if (curHfpLapConnState == BluetoothProfile.STATE_CONNECTED
                    || curA2dpConnState == BluetoothProfile.STATE_CONNECTED) {
                targetMode = 1;
            } else {
                targetMode = 2;
            }
        } else {
            if (curHfpLapConnState == BluetoothProfile.STATE_CONNECTED
                    || curA2dpConnState == BluetoothProfile.STATE_CONNECTED) {
                targetMode = 0;
            }
        }

        return targetMode;
    }

    /**
     * Used only when no previous mode exists. Bonded LE-audio-capable devices start at 2; any
     * other device, or null, starts at 0.
     */
    public static int getDefaultMode(BluetoothDevice device) {
        if (device != null
            && BluetoothLeAudioStaticUtil.isLeAudioDevice(device)) {
            return 2;
        } else {
            return 0;
        }
    }

    public static boolean isLeAudioOnlyMode(String address) {
        // Goes through get, so for an address not yet seen this also computes, caches and
        // broadcasts a mode.
        int curMode = BluetoothOperationMode.get(address);
        return curMode == 2;
    }
}
