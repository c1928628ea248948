package alrenia.tasks;

import android.bluetooth.BluetoothAdapter;

import app.input.BerryHelper;

/**
 * Removes from the device registry every device of this plug-in that is no longer paired with
 * the phone, as the registry does when Bluetooth is ready. type 0 is the clean-up the home screen
 * posts on resume.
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
        new BerryHelper(7).cleanUpUnpairedDevices(adapter.getBondedDevices());
    }
}
