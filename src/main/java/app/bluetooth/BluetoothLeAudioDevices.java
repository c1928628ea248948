/*
 * Looks up LE Audio devices through the shared proxy held by BluetoothLeAudioManager.
 * getConnectedDevices asks the proxy for every device in any of the four profile connection
 * states, locking the manager's class object, and returns an empty set when anything fails.
 * getPairDevice2 walks that set to find another device with the same group id as the given one. It
 * returns null below API 33, when the group id is invalid, or when no other member of the group is
 * found.
 */
package app.bluetooth;

import checks.Preconditions;

import app.intent.AddressMasker;

import logging.Logger2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothLeAudio;
import android.os.Build;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BluetoothLeAudioDevices {
    /**
     * Covers all four BluetoothProfile states (disconnected, connecting, connected,
     * disconnecting), so the query returns every device the profile reports in any state, not only
     * connected ones.
     */
    public static final int[] connectionStates = {0, 1, 2, 3};

    public static final HashSet getConnectedDevices() {
        int[] states = connectionStates;
        List devicesMatchingConnectionStates;

        // Uses the same monitor as the manager's static synchronized methods and
        // setBluetoothLeAudio, so the proxy cannot be swapped between the readiness check and the
        // query.
        synchronized (BluetoothLeAudioManager.class) {
            try {
                BluetoothLeAudioManager.ensureReady();

                BluetoothLeAudio bluetoothLeAudio2 = BluetoothLeAudioManager.bluetoothLeAudio;
                if (bluetoothLeAudio2 != null) {
                    devicesMatchingConnectionStates = bluetoothLeAudio2.getDevicesMatchingConnectionStates(states);
                    if (devicesMatchingConnectionStates == null) {
                        throw new Exception("get NULL");
                    }
                } else {
                    throw new Exception("get NULL");
                }
            } catch (Throwable th) {
                Log.w("Berry_BluetoothLeAudioStatic", "getDevicesMatchingConnectionStates() : Exception : " +
                        th.getMessage());
                devicesMatchingConnectionStates = new LinkedList();
            }
        }

        // The HashSet drops duplicates and gives callers such as getIntegratedState a contains
        // check by device equality.
        return new HashSet(devicesMatchingConnectionStates);
    }

    public static final BluetoothDevice getPairDevice2(BluetoothDevice bdevice) {
        Preconditions.checkNotNullParameter(bdevice, "device");
        int i;

        BluetoothDevice bdevice2 = null;
        if (Build.VERSION.SDK_INT >= 33) {
            int groupId = BluetoothLeAudioManager.getGroupId2(bdevice);
            // -1 is also what getGroupId2 returns on any failure, so a failed lookup ends here
            // too.
            if (groupId != -1) {  //BluetoothLeAudio.GROUP_ID_INVALID
                // The device itself is skipped, and the loop breaks with bdevice2 on the first
                // device whose group id matches. Example: A in group 5 with the set {A, B(5)}
                // returns B; with {A, C(7)} the iterator runs out and null is returned.
                Iterator it2 = getConnectedDevices().iterator();
                while (true) {
                    if (it2.hasNext()) {
                        bdevice2 = (BluetoothDevice) it2.next();
                        if (!Preconditions.areEqual(bdevice, bdevice2)) {
                            Preconditions.checkNotNull(bdevice2);
                            i = BluetoothLeAudioManager.getGroupId2(bdevice2);
                            Logger2.debug("Berry_BluetoothLeAudioStatic", "getPairDevice() : " +
                                    AddressMasker.mask(bdevice2) + " : " + i);
                            if (groupId == i) {
                                break;
                            }
                            continue;
                        }
                    } else {
                        bdevice2 = null;
                        break;
                    }
                }
            } else {
                Log.e("Berry_BluetoothLeAudioStatic", "getPairDevice() : groupId == GROUP_ID_INVALID");
                bdevice2 = null;
            }
        } else {
            bdevice2 = null;
        }
        Logger2.info("Berry_BluetoothLeAudioStatic", "getPairDevice() : " + AddressMasker.mask(bdevice) + " -> " + AddressMasker.mask(bdevice2));
        return bdevice2;
    }
}
