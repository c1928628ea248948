/*
 * Turns a switch change on the hearing enhancements screen into an update of the shared
 * EarBudsInfo and a message to the earbuds through the core service. A change that matches the
 * stored value sends nothing.
 */
package hearing;

import android.widget.CompoundButton;

import app.device.ConfigMessage;
import app.device.ModeMessage;
import app.settings.EarBudsInfo;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;

/**
 * Switches of the hearing enhancements screen. Mode 0: noise controls with one earbud. Mode 1:
 * customize ambient sound, sent with the current ambient levels and tone.
 */
public final class HearingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final HearingEnhancementsActivity activity;
    public final int mode;

    public HearingSwitchListener(HearingEnhancementsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EarBudsInfo settings = this.activity.deviceState;
        if (this.mode == 0) {
            // An unchanged value returns early, so setting the switch to its stored state sends no
            // message.
            if (settings.oneEarbudNoiseControl == isChecked) {
                return;
            }
            settings.oneEarbudNoiseControl = isChecked;
            // The mode message carries code 111 and 1 for on or 0 for off; SwitchChangeListener
            // mode 8 sends the same message.
            Application.coreService.sendSppMessage(new ModeMessage((byte) 111, isChecked ? (byte) 1 : (byte) 0));
            return;
        }
        if (settings.customizeAmbientOn == isChecked) {
            return;
        }
        settings.customizeAmbientOn = isChecked;
        // Any mode other than 0 reaches here, and the stored left and right levels and tone are
        // sent together with the new flag.
        Application.coreService.sendSppMessage(new ConfigMessage(settings.customAmbientLevelLeft, settings.customAmbientLevelRight, settings.customAmbientTone, isChecked));
    }
}
