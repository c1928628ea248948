package listener;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;

import app.device.ConfigMessage;
import app.device.ModeMessage;
import app.device.TouchpadLockCommand;
import app.intent.DeviceUtils;
import app.settings.EarBudsInfo;
import logging.Logger2;
import res.IdRes;
import res.StringRes;
import ui.UiUtil;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.CustomizeAmbientSoundActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GamingModeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.NoiseControlsWithOneEarBudActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

/**
 * The switch bar of a settings screen; the mode says which screen and setting it serves. The new
 * state is stored in the shared device info and, where the earbuds keep it, sent to them.
 */
public final class SwitchChangeListener implements SeslSwitchBar.OnSwitchChangeListener {
    public final Object activity;
    public final int mode;

    public SwitchChangeListener(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onSwitchChanged(SwitchCompat switchView, boolean isChecked) {
        switch (this.mode) {
            case 1: {
                // Touch controls: the lock flag goes out with every gesture flag.
                TouchControlsActivity touchControls = (TouchControlsActivity) this.activity;
                EarBudsInfo settings = touchControls.touchpadSettings;
                settings.touchControlsOn = isChecked;
                Application.coreService.sendSppMessage(new TouchpadLockCommand(isChecked, settings.tapEnabled, settings.doubleTapEnabled, settings.tripleTapEnabled, settings.touchAndHoldEnabled, settings.forCallsDoubleTapEnabled, settings.forCallsTouchAndHoldEnabled));
                UiUtil.setEnabledRecursive(touchControls.findViewById(IdRes.visible_layout_tap_list), isChecked);
                UiUtil.setEnabledRecursive(touchControls.findViewById(IdRes.visible_layout_touch_and_hold_list), isChecked);
                UiUtil.setEnabledRecursive(touchControls.findViewById(IdRes.visible_layout_for_calls_list), isChecked);
                c_2.N("SET0007", "SET003", null, isChecked ? "b" : "a");
                return;
            }
            case 3: {
                // Ambient sound during calls. A change the screen made itself to follow the
                // earbuds (checkedPending) is not stored again.
                AmbientDuringCallsActivity ambientDuringCalls = (AmbientDuringCallsActivity) this.activity;
                if (ambientDuringCalls.checkedPending) {
                    ambientDuringCalls.checkedPending = false;
                    return;
                }
                ambientDuringCalls.settings.ambientDuringCallsOn = isChecked;
                c_2.W("2346", isChecked ? "1" : "0");
                return;
            }
            case 4:
                ((WelnetixVoiceWakeUpActivity) this.activity).setVoiceWakeUpEnabled(isChecked);
                return;
            case 5: {
                // Customize ambient sound: refused during a call, and turning it on needs the
                // earbuds in the ears; a refused change puts the switch back.
                CustomizeAmbientSoundActivity customize = (CustomizeAmbientSoundActivity) this.activity;
                EarBudsInfo settings = customize.settings;
                if (DeviceUtils.isInCall()) {
                    d_2.W(customize, customize.getString(StringRes.cant_change_settings_during_a_call));
                    customize.switchBar.setCheckedInternal(settings.customizeAmbientOn);
                    return;
                }
                if (isChecked && !d_2.h(customize)) {
                    customize.switchBar.setCheckedInternal(settings.customizeAmbientOn);
                    return;
                }
                Logger2.log("CustomizeAmbientSoundController", "onClicked customizeAmbientSound : " + isChecked);
                settings.customizeAmbientOn = isChecked;
                Application.coreService.sendSppMessage(new ConfigMessage(settings.customAmbientLevelLeft, settings.customAmbientLevelRight, settings.customAmbientTone, isChecked));
                if (isChecked) {
                    d_2.S(customize, false);
                }
                customize.setControlsEnabled(isChecked);
                return;
            }
            case 6: {
                // Gaming mode. A change the screen made itself to follow the earbuds
                // (isGamingModeOn) is not sent again.
                GamingModeActivity gaming = (GamingModeActivity) this.activity;
                if (gaming.isGamingModeOn) {
                    gaming.isGamingModeOn = false;
                    return;
                }
                gaming.settings.gamingModeOn = isChecked;
                Application.coreService.sendSppMessage(new ModeMessage((byte) -123, isChecked ? (byte) 1 : (byte) 0));
                c_2.N("2338", null, null, isChecked ? "b" : "a");
                c_2.W("2339", isChecked ? "1" : "0");
                return;
            }
            case 7:
                // In-ear detection for calls is kept by the phone, not the earbuds.
                ((InEarDetectionActivity) this.activity).deviceState.inEarDetectionOn = isChecked;
                return;
            case 8: {
                // Noise controls with one earbud, the same setting as on the hearing
                // enhancements screen.
                NoiseControlsWithOneEarBudActivity oneEarbud = (NoiseControlsWithOneEarBudActivity) this.activity;
                oneEarbud.deviceState.oneEarbudNoiseControl = isChecked;
                Application.coreService.sendSppMessage(new ModeMessage((byte) 111, isChecked ? (byte) 1 : (byte) 0));
                return;
            }
            case 9:
                // Seamless connection is kept by the phone, not the earbuds.
                ((SeamlessConnectionActivity) this.activity).deviceState.seamlessConnection = isChecked;
                return;
            case 10:
                ((SpatialAudioActivity) this.activity).setSpatialAudio(isChecked);
                return;
            default:
                Logger2.log("Berry_SwitchChangeListener", "onSwitchChanged() : no setting for mode " + this.mode);
        }
    }
}
