package reset;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.intent.AddressMasker;
import appregistry.AppInfo;

/**
 * Finishes a reset that the earbuds report as done: the earbuds forgot the phone, so the phone
 * removes their bond and their entry in the device registry as well.
 */
public final class ResetHelper {
    private static ResetHelper instance;
    public final Context context;

    private ResetHelper(Context context) {
        this.context = context;
    }

    public static synchronized ResetHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResetHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** A reset can be finished while the last used earbuds are still bonded. */
    public static boolean isAvailable() {
        BluetoothDevice device = AddressMasker.findDevice(AppInfo.getLastAddress());
        return device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public void handleReset() {
        String address = AppInfo.getLastAddress();
        Log.i("Berry_ResetHelper", "handleReset() : " + AddressMasker.mask(address));
        BluetoothDevice device = AddressMasker.findDevice(address);
        if (device != null) {
            try {
                // removeBond is a hidden API, reached by reflection.
                device.getClass().getMethod("removeBond").invoke(device);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Application.routineReceiverManager.removeDevice(address);
    }
}
