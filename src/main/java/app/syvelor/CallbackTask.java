/*
 * Packs one of three deferred actions into a Runnable: the constructor chosen fixes kind, and
 * run() switches on it to cast the untyped first and second slots back to their real types. Kind 0
 * reacts to a device connection-state change for CoreService. On disconnect it may schedule a
 * delayed reconnect, on connect it resets that retry count and forces the headset and A2DP
 * profiles, and for every state it then updates the service's connection state. Kind 1 writes a
 * count-based message into the install-confirm binding, and kind 2 hands a result code and payload
 * to a dispatcher's listener.
 */
package app.syvelor;

import android.bluetooth.BluetoothDevice;
import android.content.res.Resources;
import android.util.Log;

import app.callback.ResultDispatcher;
import app.fotaprovider.FotaProviderApp;
import app.databinding.ActivityInstallConfirmBinding;
import app.devicedata.DeviceType;
import device.DeviceTypeHolder;
import app.installconfirm.InstallConfirmPresenter;
import app.installconfirm.InstallConfirmView;
import app.intent.AddressMasker;
import applog.AppLog;
import dispatch.TaskRunnable;
import app.view.BluetoothManager;
import app.view.PreferenceStore;
import com.welveza.ui.installconfirm.XUIInstallConfirmActivity;

import java.io.Serializable;
import java.util.HashSet;

public final class CallbackTask implements Runnable {
    /**
     * Holds the BluetoothDevice, the presenter or the ResultDispatcher depending on kind; run()
     * casts it without checking, so each constructor and its case must stay in step.
     */
    public final Object first;
    public final Object second;
    /**
     * Means the connection state for kind 0, the count for kind 1 and the result code for kind 2.
     */
    public final int state;
    public final int kind;

    public CallbackTask(int i, BluetoothDevice bluetoothDevice, CoreService coreService) {
        this.kind = 0;
        this.state = i;
        this.first = bluetoothDevice;
        this.second = coreService;
    }

    public CallbackTask(ResultDispatcher resultDispatcher, int i, Serializable serializable) {
        this.kind = 2;
        this.first = resultDispatcher;
        this.state = i;
        this.second = serializable;
    }

    public CallbackTask(InstallConfirmPresenter presenter, InstallConfirmView view, int i) {
        this.kind = 1;
        this.first = presenter;
        this.second = view;
        this.state = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = this.state;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.first;
                CoreService coreService = (CoreService) this.second;
                AppLog.logDebug("onConnectionStateChanged() : ", AddressMasker.stateToString(i), "Berry_CoreService");
                // State 0 is the Bluetooth profile disconnected value. A reconnect is scheduled
                // only while the stored per-address count is under 5 and the service's condition
                // check passes.
                if (i == 0) {
                    int intValue = PreferenceStore.getInt("preference_auto_reserve_reconnect_spp_count", bluetoothDevice.getAddress(), 0);
                    Log.i("Berry_CoreService", "reserveAutoReConnectSpp cnt = " + intValue + " device = " + AddressMasker.maskAddress(bluetoothDevice.getAddress()));
                    if (intValue < 5 && coreService.checkAutoReConnectSppCondition2(bluetoothDevice)) {
                        AppLog.logDebug("reserveAutoReConnectSpp() : ", AddressMasker.maskDevice(bluetoothDevice), "Berry_CoreService");
                        // The service keeps a single reconnect runnable, so its AUX target is set
                        // to this device right before it is posted to the worker with a 5000 ms
                        // delay.
                        TaskRunnable autoReConnectRunnable = coreService.autoReconnectRunnable;
                        autoReConnectRunnable.AUX = bluetoothDevice;
                        coreService.getWorker().postDelayed(autoReConnectRunnable, 5000L);
                    }
                } else if (i == 2) {
                    PreferenceStore.putInt("preference_auto_reserve_reconnect_spp_count", 0, bluetoothDevice.getAddress(), false);
                    Log.i("Berry_CoreService", "onConnectionStateChanged() CONNECTED reset reserve device = " + AddressMasker.maskAddress(bluetoothDevice.getAddress()));
                    BluetoothManager bluetoothManager2 = CoreService.getBluetoothManager();
                    // The lock on the shared BluetoothManager keeps the ready check and the state
                    // reads together. Profiles are forced only when neither headset nor A2DP is
                    // already connecting (1) or connected (2).
                    synchronized (bluetoothManager2) {
                        if (bluetoothManager2.isReady()) {
                            int headsetConnectionState = bluetoothManager2.getHeadsetConnectionState(bluetoothDevice);
                            if (headsetConnectionState != 1 && headsetConnectionState != 2) {
                                int a2dpConnectionState = bluetoothManager2.getA2dpConnectionState(bluetoothDevice);
                                if (a2dpConnectionState != 1 && a2dpConnectionState != 2) {
                                    Log.w("Berry_CoreService", "onConnected() : force profile connect");
                                    bluetoothManager2.connectHeadset(bluetoothDevice);
                                    bluetoothManager2.connectA2dp(bluetoothDevice);
                                }
                            }
                        }
                    }
                }
                HashSet set = CoreService.IGNORED_MSG_IDS;
                // Runs for every state, including 1, after the state-specific handling above.
                coreService.updateConnectionState2(bluetoothDevice, i);
                return;
            case 1:
                ((InstallConfirmPresenter) this.first).getClass();
                ActivityInstallConfirmBinding activityInstallConfirmBinding = ((XUIInstallConfirmActivity) (InstallConfirmView) this.second).binding;
                Resources resources = FotaProviderApp.context.getResources();
                ((DeviceType) DeviceTypeHolder.instance.deviceType).getClass();
                // Picks the plural form for the count held in state, then substitutes that same
                // count into the chosen format string.
                activityInstallConfirmBinding.setMessage(String.format(resources.getQuantityString(-1, this.state), Integer.valueOf(this.state)));
                return;
            default:
                ResultDispatcher resultDispatcher = (ResultDispatcher) this.first;
                // Serves kind 2, the only kind no other case covers.
                resultDispatcher.listener.onResult(this.state, this.second);
                return;
        }
    }
}
