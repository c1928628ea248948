/*
 * Registers a broadcast receiver whose kind, fixed at construction, selects both the actions added
 * to its filter and the handling in onReceive. Most kinds do no work on the broadcast thread: they
 * log and post an IntentDispatchTask to the service's worker, mapping receiver kinds 0, 1, 3 and 4
 * to task kinds 0, 1, 2 and 3. Kind 2 instead handles phone-state, theme and configuration
 * broadcasts inline. The last kind registers one action but only touches the service's
 * deviceInfoHelper.
 */
package app.syvelor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import app.intent.DeviceUtils;
import app.intent.ReceiverWrapper;
import applog.AppLog;
import app.notification.NotificationManager2;
import app.view.PreferenceStore;
import com.samsung.accessory.hearablemgr.Application;
import ranges.StringUtils;

public final class CoreServiceReceiver extends ReceiverWrapper {
    /**
     * Any value above 4 falls to the default branch in both methods.
     */
    public final int kind;
    public final CoreService service;

    public CoreServiceReceiver(CoreService coreService, int i) {
        this.kind = i;
        this.service = coreService;
    }

    @Override
    public final void addFilterActions(IntentFilter intentFilter) {
        switch (this.kind) {
            case 0:
                intentFilter.addAction("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
                return;
            case 1:
                intentFilter.addAction("com.samsung.android.wearable.ACTION_RUN_DEVICE_LOG_REQUEST");
                return;
            case 2:
                intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
                intentFilter.addAction("com.samsung.android.theme.themecenter.THEME_APPLY");
                intentFilter.addAction("android.intent.action.PHONE_STATE");
                return;
            case 3:
                androidx.activity.b_2.r(intentFilter,
                        "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY",
                        "com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_STOPPED",
                        "com.samsung.accessory.berrymgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY",
                        "android.bluetooth.device.action.BOND_STATE_CHANGED");
                return;
            case 4:
                intentFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                return;
            default:
                intentFilter.addAction("com.samsung.bluetooth.a2dp.intent.action.SSC_UHQ_ENABLED_STATE_CHANGED");
                return;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                AppLog.logDebug("onReceive() : ", AppLog.describeNonNull(context, "context", intent, "intent"), "Berry_CoreService");
                CoreService coreService = this.service;
                // The two-argument constructor yields task kind 0, the LE audio connection-change
                // branch.
                coreService.getWorker().post(new IntentDispatchTask(coreService, intent));
                return;
            }
            case 1: {
                Log.i("Berry_CoreService", "onReceive() : " + AppLog.describeNonNull(context, "context", intent, "intent"));
                // The device-log request is forwarded only when the intent's package matches this
                // app's package name.
                if (StringUtils.matchesPackage(intent.getPackage(), Application.instance.getPackageName(), false)) {
                    CoreService coreService = this.service;
                    coreService.getWorker().post(new IntentDispatchTask(intent, coreService, 1));
                }
                return;
            }
            case 2: {
                Log.i("Berry_CoreService", "onReceive() : " + AppLog.describeNonNull(context, "context", intent, "intent"));
                String action = intent.getAction();
                if (action != null) {
                    CoreService coreService = this.service;
                    if (action.equals("android.intent.action.PHONE_STATE")) {
                        androidx.activity.b_2.u("android.intent.action.RECIVE_PHONE_STATE", Application.instance);
                    } else if (action.equals("com.samsung.android.theme.themecenter.THEME_APPLY")
                            || (action.equals("android.intent.action.CONFIGURATION_CHANGED")
                                    && !DeviceUtils.isConfigurationChangeIgnored())) {
                        // The flag is set before the notification work and cleared only after a
                        // refresh. It therefore stays true when NotificationManager2 was not yet
                        // initialized and only its instance is created here.
                        PreferenceStore.putBoolean("preference_configuration_change", Boolean.TRUE);
                        if (NotificationManager2.isInitialized()) {
                            NotificationManager2.getInstance(coreService.context).refresh(coreService.context);
                            PreferenceStore.putBoolean("preference_configuration_change", Boolean.FALSE);
                        } else {
                            NotificationManager2.getInstance(coreService.context);
                        }
                    }
                }
                return;
            }
            case 3: {
                AppLog.logDebug("onReceive() : ", AppLog.describeNonNull(context, "context", intent, "intent"), "Berry_CoreService");
                CoreService coreService = this.service;
                // Receiver kind 3 maps to task kind 2, which then dispatches on the action string.
                coreService.getWorker().post(new IntentDispatchTask(intent, coreService, 2));
                return;
            }
            case 4: {
                CoreService coreService = this.service;
                // Receiver kind 4 maps to task kind 3, which is handled by the task's default
                // branch for headset audio state.
                coreService.getWorker().post(new IntentDispatchTask(intent, coreService, 3));
                return;
            }
            default:
                // The UHQ state broadcast gets no further handling; only the service's
                // deviceInfoHelper is dereferenced.
                this.service.deviceInfoHelper.getClass();
                return;
        }
    }
}
