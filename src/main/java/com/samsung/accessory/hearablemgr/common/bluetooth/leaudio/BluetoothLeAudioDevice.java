/*
 * Turns system LE Audio broadcasts into a single app-internal connection-state broadcast per
 * headset set. The receiver passes each event to onConnectionStateChanged or
 * onActiveDeviceChanged. Those methods resolve the reporting device to its primary device, merge
 * its state with its pair's state through STATE_MAP, and send the merged state for the primary
 * device. The shared LastSentConnectionState map, keyed by address, suppresses repeats of a state
 * already sent. initialize must run before any event, because it registers the receiver and
 * creates that map; destroy unregisters the receiver and drops the map.
 */
package com.samsung.accessory.hearablemgr.common.bluetooth.leaudio;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.common.bluetooth.BluetoothProfileUtil;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.SendBroadcastUtil;

import java.util.HashMap;

import android.util.Log;

public class BluetoothLeAudioDevice {

    private static final String TAG = "Berry_BluetoothLeAudioDevice";

    public static Context sContext = null;
    public static LastSentConnectionState sLastSentConnectionState = null;

    /**
     * When registered through initialize, only the two actions added by ReceiverFilter reach this
     * receiver.
     */
    public static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED":
                    onActiveDeviceChanged(intent);
                    break;
                case "android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED":
                    onConnectionStateChanged(intent);
                    break;
            }
        }
    };

    public static class ReceiverFilter extends IntentFilter {

        public ReceiverFilter() {
            super();
            addAction("android.bluetooth.action.LE_AUDIO_ACTIVE_DEVICE_CHANGED");
            addAction("android.bluetooth.action.LE_AUDIO_CONNECTION_STATE_CHANGED");
        }
    }

    /**
     * Holds the last state broadcast for each device address; a disconnected device has no entry
     * rather than a STATE_DISCONNECTED one.
     */
    public static class LastSentConnectionState extends HashMap<String, Integer> {

        public boolean isAlreadySent(BluetoothDevice device, int state) {
            // A null device, or an address with no entry, never counts as sent. Example: CONNECTED
            // is stored, so a second CONNECTED is suppressed; DISCONNECTED then removes the entry,
            // so a further DISCONNECTED is broadcast again.
            return device != null && Integer.valueOf(state).equals(get(device.getAddress()));
        }

        public void mark(BluetoothDevice device, int state) {
            if (state==BluetoothProfile.STATE_DISCONNECTED) {
                remove(device.getAddress());
            } else {
                put(device.getAddress(), state);
            }
        }
    }

    public static void initialize(Context context) {
        // sContext and sLastSentConnectionState are both read on every send, so this must be
        // called before the first event is handled.
        sContext = context;
        sContext.registerReceiver(sReceiver, new ReceiverFilter());
        sLastSentConnectionState = new LastSentConnectionState();
    }

    public static void destroy() {
        sContext.unregisterReceiver(sReceiver);
        sLastSentConnectionState = null;
    }

    public static void onConnectionStateChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            // When the intent has no EXTRA_STATE, the -1 default is passed on. If the device has a
            // pair, calcIntegratedState turns -1 into STATE_CONNECTED; otherwise -1 is broadcast
            // as is.
            onConnectionStateChangedInternal(device,
                    intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1));
        } else {
            Log.e(TAG, "onConnectionStateChanged() : device == null");
        }
    }

    public static void onActiveDeviceChanged(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
            Log.v(TAG, "onActiveDeviceChanged()");
            // The intent carries no state here, so the current state is read from the profile
            // proxy. That read gives STATE_DISCONNECTED when the proxy is not ready.
            onConnectionStateChangedInternal(device, BluetoothLeAudioStatic.getConnectionState(device));
        } else {
            Log.e(TAG, "onActiveDeviceChanged() : device == null");
        }

    }

    public static void onConnectionStateChangedInternal(BluetoothDevice device, int state) {
        BluetoothDevice primaryDevice = BluetoothLeAudioStaticUtil.getPrimaryDevice(device);
        Log.v(TAG, "onConnectionStateChangedInternal() : device=" + BluetoothUtil.privateAddress(device)
                + " (PE=" + BluetoothUtil.privateAddress(primaryDevice) + "), state=" + BluetoothProfileUtil.toString(state));
        // With no headset primary (no pair, or neither device is a headset), the event is dropped
        // after the log above.
        if (primaryDevice != null) {
            sendActionLeAudioDeviceConnectionStateChangedIntegrated(device, state, primaryDevice);
        }
    }

    public static void sendActionLeAudioDeviceConnectionStateChanged(BluetoothDevice device, int state) {
        // mark runs only after a successful send decision, so the map always reflects what was
        // last broadcast for that address.
        if (!sLastSentConnectionState.isAlreadySent(device, state)) {
            SendBroadcastUtil.sendBroadcastInternal(sContext, newConnectionStateChangedIntent(device, state));
            Log.i(TAG, "ACTION_CONNECTION_STATE_CHANGED : device=" + BluetoothUtil.privateAddress(device) + ", state=" + BluetoothProfileUtil.toString(state));
            sLastSentConnectionState.mark(device, state);
        }
    }

    public static Intent newConnectionStateChangedIntent(BluetoothDevice device, int state) {
        Intent intent = new Intent("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, state);
        return intent;
    }

    public static int getConnectionState(BluetoothDevice device) {
        // Unlike the broadcast path, this merges the state of the given device itself, not of its
        // primary. A null device, or one the proxy does not list in any state, reports
        // STATE_DISCONNECTED.
        if (device != null && BluetoothLeAudioStaticUtil.isLeAudioDevice(device)) {
            return integrateConnectionState(device, BluetoothLeAudioStatic.getConnectionState(device));
        }
        else {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
    }

    public static void sendActionLeAudioDeviceConnectionStateChangedIntegrated(BluetoothDevice device, int state, BluetoothDevice primaryDevice) {
        // The state is merged from the reporting device and its pair but published under the
        // primary device. Events from either device of a set therefore update the same dedup
        // entry.
        sendActionLeAudioDeviceConnectionStateChanged(primaryDevice, integrateConnectionState(device, state));
    }

    public static int integrateConnectionState(BluetoothDevice device, int state) {
        // Without a pair device, the input state is returned unchanged. With one, the pair's
        // current state is read from the proxy and the two are merged.
        BluetoothDevice pairDevice = BluetoothLeAudioStaticUtil.getPairDevice(device);
        Integer pairState = (pairDevice != null) ? BluetoothLeAudioStatic.getConnectionState(pairDevice) : null;
        int integratedState = (pairState != null) ? calcIntegratedState(state, pairState) : state;
        Log.d(TAG, "integrateConnectionState() : state=" + BluetoothProfileUtil.toString(state)
                + " (" + BluetoothUtil.privateAddress(device) + ") + pairState=" + BluetoothProfileUtil.toString(pairState)
                + " (" + BluetoothUtil.privateAddress(pairDevice) + ") -> " + BluetoothProfileUtil.toString(integratedState));
        return integratedState;
    }

    // Combined state of a device and its pair, indexed by [state][pairState]
    public static final int[][] STATE_MAP = new int[][]{
            {BluetoothProfile.STATE_DISCONNECTED,   BluetoothProfile.STATE_CONNECTING,  BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTING },
            {BluetoothProfile.STATE_CONNECTING,         BluetoothProfile.STATE_CONNECTING,  BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_CONNECTING },
            {BluetoothProfile.STATE_CONNECTED,          BluetoothProfile.STATE_CONNECTED,   BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_CONNECTED },
            {BluetoothProfile.STATE_DISCONNECTING,  BluetoothProfile.STATE_CONNECTING,  BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTING },
    };

    /**
     * Indices are the BluetoothProfile state constants 0 to 3, and the table is symmetric. Any
     * CONNECTED side gives CONNECTED; otherwise CONNECTING beats DISCONNECTING, which beats
     * DISCONNECTED. Example: (STATE_DISCONNECTING 3, STATE_CONNECTING 1) gives STATE_CONNECTING,
     * and (0, 3) gives STATE_DISCONNECTING.
     */
    public static int calcIntegratedState(int first, int second){
        try {
            // An index outside 0..3 throws ArrayIndexOutOfBoundsException, which the catch turns
            // into STATE_CONNECTED.
            return STATE_MAP[first][second];
        }
        catch (Throwable t) {
            Log.e(TAG, "calcIntegratedState(" + first + ", " + second + ") : Exception : " + t.getMessage());
            return BluetoothProfile.STATE_CONNECTED;
        }
    }
}
