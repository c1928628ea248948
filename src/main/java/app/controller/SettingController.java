/*
 * Serves two on/off device settings, and the kind given to the constructor decides which one every
 * method handles for the life of the object. A screen registers a listener with setOnUiUpdate and
 * reads the current state from the shared Application.coreService.deviceInfo with getData2. On a
 * toggle it calls doAction2, which updates that shared deviceInfo, sends a message through
 * coreService.sendSppMessage and ends by calling the listener so the screen re-reads the value.
 * The listener must be registered before doAction2 runs.
 */
package app.controller;

import app.syvelor.CoreService;
import app.cache.AppLogger;
import app.device.ConfigMessage;
import app.device.TouchpadLockCommand;
import app.fmm.task.OnUiUpdateListener;
import app.intent.DeviceUtils;
import applog.AppLog;
import logging.Logger2;
import res.StringRes;
import app.settings.EarBudsInfo;

import android.content.Context;

import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;

/**
 * Serves two settings chosen by kind. Kind 0 uses deviceInfo.customizeAmbientOn and sends
 * ConfigMessage; any other value uses touchControlsOn and sends TouchpadLockCommand.
 */
public final class SettingController implements Controller {
    /**
     * Never null-checked: calling doAction2 before setOnUiUpdate ends in a NullPointerException
     * from the update call outside the try block.
     */
    public OnUiUpdateListener onUiUpdate;
    public final int kind;

    public SettingController(int kind) {
        this.kind = kind;
    }

    @Override
    public final Boolean getData2() {
        // Only reads and logs the cached deviceInfo flag; nothing is exchanged with the device
        // here.
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("getData() : ");
                sb.append(Application.coreService.deviceInfo.customizeAmbientOn);
                AppLogger.log("CustomizeAmbientSoundController", sb.toString());
                return Application.coreService.deviceInfo.customizeAmbientOn;
            default:
                StringBuilder sb2 = new StringBuilder("getData() : ");
                sb2.append(Application.coreService.deviceInfo.touchControlsOn);
                AppLogger.log("Berry_TouchControlController", sb2.toString());
                return Application.coreService.deviceInfo.touchControlsOn;
        }
    }

    @Override
    public final void doAction2(Boolean value, int index) {
        switch (this.kind) {
            case 0:
                AppLogger.log("CustomizeAmbientSoundController", "doAction() value : " + value + ", index : " + index);
                try {
                    // The value is unboxed inside the try, so a null value throws, the catch logs
                    // it, and the listener is still called with nothing changed.
                    boolean enabled = value;
                    EarBudsInfo earBudsInfo = Application.coreService.deviceInfo;
                    // During a call the setting is left as it is: a message built from
                    // cant_change_settings_during_a_call is passed to d_2.W, and the listener is
                    // called so the screen can re-read the unchanged value.
                    if (DeviceUtils.isInCall()) {
                        Context context = Application.appContext;
                        int messageRes = StringRes.cant_change_settings_during_a_call;
                        d_2.W(context, context.getString(messageRes));
                        this.onUiUpdate.update();
                        return;
                    }
                    // Only turning the setting on is gated by d_2.h; turning it off always gets
                    // past this point.
                    if (enabled && !d_2.h(Application.appContext)) {
                        this.onUiUpdate.update();
                        return;
                    }
                    Logger2.log("CustomizeAmbientSoundController", "onClicked customizeAmbientSound : " + enabled);
                    // The cached flag is written before the send, so if sendSppMessage throws,
                    // deviceInfo keeps the new value even though the send failed.
                    earBudsInfo.customizeAmbientOn = enabled;
                    // The message also carries the current left and right ambient levels and tone
                    // from deviceInfo, so those are resent unchanged alongside the new flag.
                    Application.coreService.sendSppMessage(new ConfigMessage(earBudsInfo.customAmbientLevelLeft, earBudsInfo.customAmbientLevelRight, earBudsInfo.customAmbientTone, enabled));
                    if (enabled) {
                        d_2.S(Application.appContext, false);
                    }
                } catch (Throwable e) {
                    AppLog.error("doAction() : Exception : ", "CustomizeAmbientSoundController", e);
                }
                // Reached after success and after a caught exception alike, so the screen
                // refreshes either way.
                this.onUiUpdate.update();
                return;
            default:
                AppLogger.log("Berry_TouchControlController", "doAction() value : " + value + ", index : " + index);
                try {
                    // There is no call-state check on this path, so the touch setting is stored
                    // and sent at any time; index is only logged.
                    boolean enabled = value;
                    CoreService coreService = Application.coreService;
                    coreService.deviceInfo.touchControlsOn = enabled;
                    coreService.sendSppMessage(new TouchpadLockCommand(enabled));
                } catch (Throwable e) {
                    AppLog.error("doAction() : Exception : ", "Berry_TouchControlController", e);
                }
                this.onUiUpdate.update();
                return;
        }
    }

    @Override
    public final void setOnUiUpdate(OnUiUpdateListener listener) {
        switch (this.kind) {
            case 0:
                AppLogger.log("CustomizeAmbientSoundController", "setOnUIUpdate()");
                this.onUiUpdate = listener;
                break;
            default:
                AppLogger.log("Berry_TouchControlController", "setOnUIUpdate()");
                this.onUiUpdate = listener;
                break;
        }
    }
}
