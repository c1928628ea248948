package app.filter;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;

import app.receiver.BluetoothProfileListener;
import app.receiver.EnablerReceiver;
import compat.ReceiverCompat;

/**
 * Turns Bluetooth on and waits until the app's Bluetooth profiles are bound (BluetoothManager's
 * ACTION_READY), then answers the listener with null. When the user cancels the system's security
 * scan that precedes turning Bluetooth on, the answer is "cancelled". A cancelled request never
 * answers.
 */
public final class DatabaseConfiguration {
    private static final String TAG = "Berry_BluetoothManagerEnabler";
    private static final String ACTION_SECURITY_SCAN_CANCEL = "com.samsung.settings.CHINA_NAL_SECURITY_SCAN_CANCEL";

    public final ResponseCallback listener;
    /** Takes the security scan's cancel broadcast. */
    public final EnablerReceiver cancelReceiver = new EnablerReceiver(this, 0);
    /** Takes ACTION_READY. */
    public final EnablerReceiver readyReceiver = new EnablerReceiver(this, 1);
    /** True while waiting for an answer. */
    public boolean enabled;
    /** True once both receivers were registered. */
    public boolean registered;

    public DatabaseConfiguration(ResponseCallback listener) {
        this.listener = listener;
    }

    public void start() {
        Log.i(TAG, "start()");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            this.listener.onResponse("no Bluetooth adapter");
            return;
        }
        if (adapter.isEnabled() && Application.bluetoothManager.isReady()) {
            this.listener.onResponse(null);
            return;
        }
        Application application = Application.instance;
        ReceiverCompat.registerReceiver(application, this.cancelReceiver, new IntentFilter(ACTION_SECURITY_SCAN_CANCEL), null, 2);
        ReceiverCompat.registerReceiver(application, this.readyReceiver, new IntentFilter(BluetoothProfileListener.ACTION_READY), null, 4);
        this.registered = true;
        this.enabled = true;
        if (!adapter.isEnabled() && !adapter.enable()) {
            cancel();
            this.listener.onResponse("Bluetooth could not be turned on");
        }
    }

    public void cancel() {
        Log.i(TAG, "cancel()");
        if (this.enabled && this.registered) {
            Application.instance.unregisterReceiver(this.cancelReceiver);
            Application.instance.unregisterReceiver(this.readyReceiver);
        }
        this.enabled = false;
    }
}
