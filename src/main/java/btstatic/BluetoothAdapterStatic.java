package btstatic;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Follows the Bluetooth adapter's state and tells the callback. */
public final class BluetoothAdapterStatic {
    private BluetoothAdapterStatic() {
    }

    /** Told the adapter's new state. */
    public interface Callback {
        void onStateChanged(int state);
    }

    public static Context context;
    public static Callback callback;
    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            Callback cb = callback;
            if (cb != null) {
                cb.onStateChanged(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
            }
        }
    };
}
