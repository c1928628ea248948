/*
 * Carries out, on CoreService's worker thread, the broadcast handling that CoreServiceReceiver
 * posts, with kind choosing the branch in run(). Kind 0 follows LE audio connection changes for
 * the managed device, moving the service's connection state or starting SPP. Kind 1 opens the
 * verification dump-log screen. Kind 2 reacts to BluetoothManager ready and stop, LE audio static
 * readiness and bond changes, and any other kind turns headset audio state changes into an
 * internal SCO-updated broadcast. Every branch re-checks the intent's action and returns on
 * anything else.
 */
package app.syvelor;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Log;

import app.intent.AddressMasker;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import applog.AppLog;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutgalaxywearable.VerificationDumpLogActivity;
import app.bluetooth.BluetoothLeAudioStates;
import alrenia.tasks.BluetoothDeviceChecker;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;

import java.util.HashSet;

public final class IntentDispatchTask implements Runnable {
    // Selects which broadcast this task handles.
    public final int kind;
    public final CoreService service;
    public final Intent intent;

    /**
     * Fixes kind 0, the LE audio connection branch; the three-argument form takes kind directly.
     */
    public IntentDispatchTask(CoreService coreService, Intent intent) {
        this.kind = 0;
        this.service = coreService;
        this.intent = intent;
    }

    public IntentDispatchTask(Intent intent, CoreService coreService, int i) {
        this.kind = i;
        this.intent = intent;
        this.service = coreService;
    }

    @Override
    public final void run() {
        CoreService coreService2 = this.service;
        Intent intent = this.intent;
        switch (this.kind) {
            case 0:
                // Nothing is done until the BluetoothManager reports ready; in the code here the
                // event is dropped, not retried.
                if (!CoreService.getBluetoothManager().isReady()) {
                    Log.w("Berry_CoreService", "onReceive() : BluetoothManager().isReady() == false");
                    return;
                }
                String action = intent.getAction();
                // The hashCode comparison is a quick prefilter; equals still decides the match.
                if (action != null && action.hashCode() == -339806988 && action.equals("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED")) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // A missing state extra gives -1, which matches none of the 0, 1 or 2 branches
                    // below, so the task ends after logging.
                    int intExtra = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                    String maskAddress = AddressMasker.maskAddress(bluetoothDevice.getAddress() == null ? "" : bluetoothDevice.getAddress());
                    String name;
                    // getName can throw, for instance a SecurityException when the Bluetooth
                    // connect permission is missing. The error is logged and name becomes null, so
                    // only the log line is affected.
                    try {
                        name = bluetoothDevice.getName();
                    } catch (Throwable th) {
                        BitUtil.logException(th);
                        name = null;
                    }
                    Log.i("Berry_CoreService", "BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED : " + maskAddress + " " + name);
                    Log.i("Berry_CoreService", "BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED : " + AddressMasker.stateToString(intExtra));
                    // Devices that fail BluetoothDeviceChecker's name check are ignored before any
                    // state handling.
                    if (!BluetoothDeviceChecker.isNameMatch(bluetoothDevice)) {
                        Log.i("Berry_CoreService", "galaxy buds+ name is not match");
                        return;
                    }
                    if (intExtra == 0) {
                        // When isStateDisconnectedException2 returns true,
                        // checkHeadsetA2dpDisconnected2 is skipped entirely.
                        if (coreService2.isStateDisconnectedException2()) {
                            return;
                        }
                        coreService2.checkHeadsetA2dpDisconnected2(bluetoothDevice);
                        return;
                    } else if (intExtra == 1) {
                        Log.i("Berry_CoreService", "onLeAudioConnecting() : " + AddressMasker.maskAddress(bluetoothDevice.getAddress()));
                        String address = bluetoothDevice.getAddress();
                        // Connecting only moves the service from 0 to 1, and only for the address
                        // DeviceUtils matches against AppInfo's package name; any other current
                        // state is left alone.
                        if (!DeviceUtils.isSameDevice(address, AppInfo.getPackageName()) || coreService2.getConnectionStateValue() != 0) {
                            return;
                        }
                        coreService2.updateConnectionState2(bluetoothDevice, 1);
                        return;
                    } else if (intExtra != 2) {
                        return;
                    } else {
                        Log.i("Berry_CoreService", "onLeAudioConnected() : " + AddressMasker.maskAddress(bluetoothDevice.getAddress()));
                        // SPP is started only when LE audio is supported, the address matches and
                        // the SPP manager's state is 0. The LE-audio-connected broadcast below is
                        // sent in every case.
                        if (BitUtil.isLeAudioSupported()) {
                            String address2 = bluetoothDevice.getAddress();
                            if (DeviceUtils.isSameDevice(address2, AppInfo.getPackageName())) {
                                ConnectionManager connectionManager = coreService2.mSppConnectionManager;
                                if (connectionManager.getState() == 0) {
                                    coreService2.connectSppByProfile2(bluetoothDevice);
                                }
                            }
                        }
                        Intent intent2 = new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_ON_LE_AUDIO_CONNECTED");
                        coreService2.sendIntent(intent2);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                String action2 = intent.getAction();
                if (action2 == null || action2.hashCode() != -655197069 || !action2.equals("com.samsung.android.wearable.ACTION_RUN_DEVICE_LOG_REQUEST")) {
                    return;
                }
                Intent intent3 = new Intent(coreService2.context, VerificationDumpLogActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application context, not from an activity.
                intent3.addFlags(268435456);
                Application.instance.startActivity(intent3);
                return;
            case 2:
                String action3 = intent.getAction();
                if (action3 == null) {
                    return;
                }
                switch (action3) {
                    case "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY":
                        Log.i("Berry_CoreService", "BluetoothManager.ACTION_READY");
                        HashSet set = CoreService.IGNORED_MSG_IDS;
                        coreService2.onBluetoothManagerReady2();
                        return;
                    case "com.samsung.accessory.berrymgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY":
                        Log.i("Berry_CoreService", "BluetoothLeAudioStatic.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
                        HashSet set2 = CoreService.IGNORED_MSG_IDS;
                        Log.i("Berry_CoreService", "onBluetoothLeAudioStaticReady()");
                        BluetoothDevice device = AddressMasker.getDevice(AppInfo.getPackageName());
                        // Requires a known device, LE audio support, and at least one of headset,
                        // A2DP or the integrated LE audio state at 2 (connected). SPP then
                        // connects only while its manager's state is 0.
                        if (device == null || !BitUtil.isLeAudioSupported() || !(CoreService.getBluetoothManager().getHeadsetConnectionState(device) == 2 || CoreService.getBluetoothManager().getA2dpConnectionState(device) == 2 || BluetoothLeAudioStates.getIntegratedState(device) == 2)) {
                            return;
                        }
                        ConnectionManager connectionManager2 = coreService2.mSppConnectionManager;
                        if (connectionManager2.getState() != 0) {
                            return;
                        } else {
                            coreService2.connectSppByProfile2(device);
                            return;
                        }
                    case "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_STOPPED":
                        Log.i("Berry_CoreService", "BluetoothManager.ACTION_STOPPED");
                        HashSet set3 = CoreService.IGNORED_MSG_IDS;
                        Log.i("Berry_CoreService", "onBluetoothManagerStop()");
                        ConnectionManager connectionManager3 = coreService2.mSppConnectionManager;
                        // When the SPP manager's state is already 0 nothing happens; any other
                        // state leads to disconnectSpp2 after the masked device is logged.
                        if (connectionManager3.getState() == 0) {
                            return;
                        } else {
                            ConnectionManager connectionManager4 = coreService2.mSppConnectionManager;
                            Log.i("Berry_CoreService", "Disconnect SPP by onBluetoothManagerStop() : " + AddressMasker.maskDevice(connectionManager4.device));
                            coreService2.disconnectSpp2();
                            return;
                        }
                    case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                        boolean isOneUiAtLeast;
                        boolean isSupportDigitalAssistant;
                        boolean isSupportAiAgent;
                        // All three capability checks must pass. Any exception while evaluating
                        // them ends handling without touching the preference.
                        try {
                            isOneUiAtLeast = DeviceUtils.isOneUiAtLeast(80000);
                            isSupportDigitalAssistant = FeatureFlags.isEnabled2(Feature.SUPPORT_DIGITAL_ASSISTANT);
                            isSupportAiAgent = DeviceUtils.isSupportAiAgent();
                            Log.i("Berry_Util", "isSupportDAApps() oneUI8x() : " + DeviceUtils.isOneUiAtLeast(80000) + " Feature.SUPPORT_DIGITAL_ASSISTANT : " + FeatureFlags.isEnabled2(Feature.SUPPORT_DIGITAL_ASSISTANT) + " isSupportAIAgent() : " + DeviceUtils.isSupportAiAgent());
                        } catch (Exception e) {
                            AppLog.logException(e, "isSupportDAApps() e = ", "Berry_Util");
                            return;
                        }
                        // A busy connection also suppresses the bond handling.
                        if (DeviceUtils.isConnectionBusy() || !isOneUiAtLeast || !isSupportDigitalAssistant || !isSupportAiAgent) {
                            return;
                        }
                        // A missing extra yields Integer.MIN_VALUE, never 10. Because 10 is
                        // BOND_NONE, the assistant OOBE flag is reset to false only when the
                        // device becomes unbonded.
                        int intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                        AppLog.logInt("BluetoothManager.ACTION_BOND_STATE_CHANGED ", "Berry_CoreService", intExtra2);
                        if (intExtra2 != 10) {
                            return;
                        }
                        PreferenceStore.putBoolean("preference_gg_assistant_oobe", Boolean.FALSE);
                        return;
                    default:
                        return;
                }
            default:
                if (!"android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED".equals(intent.getAction())) {
                    return;
                }
                // A missing extra defaults to 0, which is neither 10 (audio disconnected) nor 12
                // (audio connected), so no broadcast follows.
                int intExtra3 = intent.getIntExtra("android.bluetooth.profile.extra.STATE", 0);
                AppLog.logInt("ACTION_AUDIO_STATE_CHANGED  currentState : ", "Berry_CoreService", intExtra3);
                if (intExtra3 == 10 || intExtra3 == 12) {
                    Intent intent4 = new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
                    HashSet set4 = CoreService.IGNORED_MSG_IDS;
                    // Audio connected and audio disconnected both produce the same SCO-updated
                    // intent, which is sent without extras.
                    coreService2.sendIntent(intent4);
                    return;
                }
                return;
        }
    }
}
