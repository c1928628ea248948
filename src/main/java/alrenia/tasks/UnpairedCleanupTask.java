package alrenia.tasks;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import appregistry.DeviceRecord;

/**
 * Removes from the device registry every device that is no longer paired with the phone. type 0
 * is the clean-up the home screen posts on resume.
 */
public final class UnpairedCleanupTask implements Runnable {
    public final int type;

    public UnpairedCleanupTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        Set<String> bonded = new HashSet<>();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            bonded.add(device.getAddress().toUpperCase());
        }
        BluetoothDeviceChecker registry = Application.routineReceiverManager;
        for (DeviceRecord record : new ArrayList<DeviceRecord>(registry.getDevices())) {
            String btId = record.fourth;
            if (btId != null && !bonded.contains(btId.toUpperCase())
                    && !registry.exceptionToIgnoreDeleteDevice.isTargetDevice(btId)) {
                Log.i("Berry_UhmDatabase", "cleanUpUnpairedDevices() : removing an unpaired device");
                registry.removeDevice(btId);
            }
        }
    }
}
