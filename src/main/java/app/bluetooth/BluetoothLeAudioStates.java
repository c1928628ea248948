/*
 * Merges an LE Audio device's connection state with that of its group partner into one state, and
 * announces changes of that merged state for the headset device. stateTable gives the merged value
 * for each pair of states. connectedDevices remembers the last announced state per headset
 * address, so repeated states are not broadcast again. Before onConnectionStateChangedInternal2
 * runs, connectedDevices must be set, because checkNotNull runs on it, and context is needed for
 * the broadcast.
 */
package app.bluetooth;

import checks.Preconditions;

import app.galteto.receiver.MultiEventReceiver;

import app.intent.AddressMasker;
import app.intent.BitUtil;

import logging.LogUtil;

import app.log.ShtCoreUtil;

import logging.Logger2;

import text.TextBuilder;

import app.view.PreferenceStore;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class BluetoothLeAudioStates {
    public static final MultiEventReceiver lock = new MultiEventReceiver(4);
    /**
     * Indexed as [own state][partner state]. A connected side (2) on either end gives 2; a
     * disconnected own state (0) gives the partner's state; connecting (1) outweighs disconnecting
     * (3). Example: own 3 and partner 1 gives 1.
     */
    public static final int[][] stateTable = {new int[]{0, 1, 2, 3}, new int[]{1, 1, 2, 1}, new int[]{2, 2, 2, 2}, new int[]{3, 1, 2, 3}};
    public static Context context;
    public static StringIntegerMap connectedDevices;

    /**
     * Returns 0 for a null device or one the profile does not report; otherwise it returns the
     * merged state.
     */
    public static final int getIntegratedState(BluetoothDevice device) {
        if (device != null && BluetoothLeAudioDevices.getConnectedDevices().contains(device)) {
            return integrateConnectionState2(device, BluetoothLeAudioManager.getConnectionState2(device));
        }
        return 0;
    }

    public static final int integrateConnectionState2(BluetoothDevice device, int state) {
        Preconditions.checkNotNullParameter(device, "device");
        BluetoothDevice device2Pair = BluetoothLeAudioDevices.getPairDevice2(device);
        // With no partner, stateInt stays null and the merged state is just the given state.
        Integer stateInt = device2Pair != null ? BluetoothLeAudioManager.getConnectionState2(device2Pair) : null;
        int pairState = state;
        if (stateInt != null) {
            int state2 = stateInt.intValue();
            // A state outside 0..3 throws an index exception, which is caught; the result is then
            // forced to 2.
            try {
                pairState = stateTable[state][state2];
            } catch (Throwable th) {
                String simpleName = th.getMessage();
                Log.e("Berry_BluetoothLeAudioDevice", LogUtil.startIntMessage("calcIntegratedState(", state, ", ", state2, ") : Exception : ") + simpleName);
                pairState = 2;
            }
        }

        String strDisplayString = PreferenceStore.toDisplayString(state);
        String strMask = AddressMasker.mask(device);
        String strDisplayString2 = PreferenceStore.toDisplayString(stateInt);
        String strMask2 = AddressMasker.mask(device2Pair);
        String strDisplayString3 = PreferenceStore.toDisplayString(pairState);
        StringBuilder sb = LogUtil.startMessage("integrateConnectionState() : state=", strDisplayString, " (", strMask, ") + pairState=");
        TextBuilder.append(sb, strDisplayString2, " (", strMask2, ") -> ");
        sb.append(strDisplayString3);
        Logger2.info("Berry_BluetoothLeAudioDevice", sb.toString());
        return pairState;
    }

    public static final void onConnectionStateChangedInternal2(BluetoothDevice device, int state) {
        BluetoothDevice device2 = null;
        // Picks the device whose address keys the cache and the broadcast: the device itself if it
        // is a headset, otherwise its group partner if that one is a headset. If neither is,
        // nothing is broadcast.
        if (ShtCoreUtil.isHeadsetDevice(device)) {
            device2 = device;
        } else {
            BluetoothDevice device2Pair = BluetoothLeAudioDevices.getPairDevice2(device);
            if (device2Pair != null && ShtCoreUtil.isHeadsetDevice(device2Pair)) {
                device2 = device2Pair;
            }
        }
        String strMask = AddressMasker.mask(device);
        String strMask2 = AddressMasker.mask(device2);
        String strDisplayString = PreferenceStore.toDisplayString(state);
        Logger2.debug("Berry_BluetoothLeAudioDevice", LogUtil.startMessage("onConnectionStateChangedInternal() : device=", strMask, " (PE=", strMask2, "), state=") + strDisplayString);
        if (device2 != null) {
            // The merged state is computed for the reported device but is stored and broadcast
            // under device2, which may be its partner.
            int stateIntegrateConnectionState2 = integrateConnectionState2(device, state);
            StringIntegerMap stringIntegerMap = connectedDevices;
            Preconditions.checkNotNull(stringIntegerMap);
            Integer num = (Integer) stringIntegerMap.get(device2.getAddress());
            // Broadcasts only when the combined state differs from the last stored one for that
            // address. A missing entry counts as disconnected.
            if (num == null ? stateIntegrateConnectionState2 != 0 : stateIntegrateConnectionState2 != num.intValue()) {
                Context context2 = context;
                Intent intentNewIntent = new Intent("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
                intentNewIntent.putExtra("android.bluetooth.device.extra.DEVICE", device2);
                intentNewIntent.putExtra("android.bluetooth.profile.extra.STATE", stateIntegrateConnectionState2);
                BitUtil.sendBroadcast(context2, intentNewIntent);
                Log.i("Berry_BluetoothLeAudioDevice", "ACTION_CONNECTION_STATE_CHANGED : device=" + AddressMasker.mask(device2) + ", state=" + PreferenceStore.toDisplayString(Integer.valueOf(stateIntegrateConnectionState2)));
                StringIntegerMap stringIntegerMap2 = connectedDevices;
                Preconditions.checkNotNull(stringIntegerMap2);
                // Removing the entry on 0 keeps "missing" equal to "disconnected". Example: stored
                // 2, new 0 broadcasts and removes the entry; a further 0 finds no entry and stays
                // silent.
                if (stateIntegrateConnectionState2 == 0) {
                    stringIntegerMap2.remove(device2.getAddress());
                } else {
                    stringIntegerMap2.put(device2.getAddress(), Integer.valueOf(stateIntegrateConnectionState2));
                }
            }
        }
    }
}
