/*
 * Runs one of four CoreService operations, picked by the integer mode set at construction: 0 calls
 * onBluetoothManagerReady2, 1 connects a device, 2 disconnects the service's connected device, and
 * any other value runs a guarded extended-status step. Connect and disconnect run inside a block
 * synchronized on the shared BluetoothManager, so they do not interleave with other code that
 * locks the same instance. If the manager is not ready, they only log. The task reads and writes
 * CoreService fields directly.
 */
package app.syvelor;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import app.bluetooth.BluetoothLeAudioStates;
import app.buds.panel.TypedHolder;
import app.intent.AddressMasker;
import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;
import app.view.BluetoothManager;
import appregistry.AppInfo;

public final class CoreServiceTask implements Runnable {
    /**
     * Picks the branch in run. Values other than 0, 1 and 2 all reach the default branch.
     */
    public final int mode;
    public final CoreService service;

    public CoreServiceTask(CoreService coreService, int i) {
        this.mode = i;
        this.service = coreService;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CoreService coreService = this.service;
        switch (i) {
            case 0:
                coreService.onBluetoothManagerReady2();
                break;
            case 1:
                // The target comes from AppInfo.getAppId, not from coreService.connectedDevice. If
                // no device is found, the task logs an error and ends without connecting.
                BluetoothDevice deviceByAddress = AddressMasker.getDeviceByAddress(AppInfo.getAppId());
                if (deviceByAddress == null) {
                    Log.e("Berry_CoreService", "TaskConnectToDevice() : device == null !!!");
                    break;
                } else {
                    BluetoothManager bluetoothManager = CoreService.getBluetoothManager();
                    synchronized (bluetoothManager) {
                        if (bluetoothManager.isReady()) {
                            bluetoothManager.connectHeadset(deviceByAddress);
                            bluetoothManager.connectA2dp(deviceByAddress);
                            // SPP is only started when headset, A2DP or LE audio reports state 2
                            // for the device, checked right after the two connect requests.
                            if (bluetoothManager.getHeadsetConnectionState(deviceByAddress) == 2 || bluetoothManager.getA2dpConnectionState(deviceByAddress) == 2 || BluetoothLeAudioStates.getIntegratedState(deviceByAddress) == 2) {
                                ConnectionManager connectionManager = coreService.mSppConnectionManager;
                                int state = connectionManager.getState();
                                // A connection manager already in state 1 or 2 is left alone, so
                                // running this task again does not call connect a second time.
                                if (state != 1 && state != 2) {
                                    ConnectionManager connectionManager2 = coreService.mSppConnectionManager;
                                    connectionManager2.connect(deviceByAddress);
                                }
                            }
                        } else {
                            Log.e("Berry_CoreService", "TaskConnectToDevice() : BluetoothManager.isReady() == false !!!");
                        }
                    }
                    break;
                }
            case 2:
                BluetoothManager bluetoothManager2 = CoreService.getBluetoothManager();
                synchronized (bluetoothManager2) {
                    if (bluetoothManager2.isReady()) {
                        bluetoothManager2.disconnectHeadset(coreService.connectedDevice);
                        bluetoothManager2.disconnectA2dp(coreService.connectedDevice);
                        // Headset and A2DP are dropped before disconnectSpp2 runs, all while
                        // holding the same manager lock.
                        coreService.disconnectSpp2();
                    } else {
                        Log.e("Berry_CoreService", "TaskDisconnectToDevice() : BluetoothManager.isReady() == false !!!");
                    }
                }
                break;
            default:
                // The flag is set before any work, so this body runs only while
                // backgroundFotaActive is false. This task never clears the flag.
                if (!coreService.backgroundFotaActive) {
                    coreService.backgroundFotaActive = true;
                    Log.i("Berry_CoreService", "onExtendedStatusReady()");
                    HashMap registry = BrimeRenRegistry.registry;
                    if (BrimeRenManager.isBrimeRenSupported()) {
                        TypedHolder.appContext = coreService.context;
                        // appContext is set before the shared instance is created with argument
                        // 18, and later runs reuse the existing instance.
                        if (TypedHolder.instance == null) {
                            TypedHolder.instance = new TypedHolder(18);
                        }

                        TypedHolder typedHolder = TypedHolder.instance;
                        if (typedHolder != null) {
                            typedHolder.sendChangeMessage();
                        }

                    }
                    // The intent is sent whether or not BrimeRen is supported.
                    coreService.sendIntent(new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY"));
                    break;
                }
                break;
        }
    }
}
