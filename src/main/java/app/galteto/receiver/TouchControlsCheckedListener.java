/*
 * Handles changes to the touch-control switches on TouchControlsActivity. The type picks both the
 * switch and the option number passed to updateOption: 0 gives 5, 1 gives 6, 2 gives 1, 3 gives 2,
 * 4 gives 3, and any other value gives 4. Each case logs, applies the new state through
 * updateOption, and forces a switch back on when that call returns true. It then sends a usage
 * event with its own code.
 */
package app.galteto.receiver;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

import applog.AppLog;

public final class TouchControlsCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final TouchControlsActivity activity;
    public final int type;

    public TouchControlsCheckedListener(TouchControlsActivity touchControlsActivity, int i) {
        this.type = i;
        this.activity = touchControlsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                AppLog.logBoolean(" mForCallsDoubleTapSwitch onCheckedChanged ", "Berry_TouchControlsActivity", z);
                TouchControlsActivity touchControlsActivity = this.activity;
                // CompoundButton calls its listener only when the checked state actually changes.
                // If the switch is already on, nothing more happens; if it is off, this call fires
                // onCheckedChanged again with true.
                if (TouchControlsActivity.updateOption(touchControlsActivity, z, 5)) {
                    touchControlsActivity.switchCallDoubleTap.setChecked(true);
                }
                com.bumptech.glide.c_2.N("SET0020", "SET003", null, null);
                return;
            case 1:
                AppLog.logBoolean(" mTripleTapSwitch onCheckedChanged ", "Berry_TouchControlsActivity", z);
                TouchControlsActivity touchControlsActivity2 = this.activity;
                // Option 6 is paired with switchCallTouchAndHold.
                if (TouchControlsActivity.updateOption(touchControlsActivity2, z, 6)) {
                    touchControlsActivity2.switchCallTouchAndHold.setChecked(true);
                }
                com.bumptech.glide.c_2.N("SET0021", "SET003", null, null);
                return;
            case 2:
                AppLog.logBoolean(" mTapSwitch onCheckedChanged ", "Berry_TouchControlsActivity", z);
                TouchControlsActivity touchControlsActivity3 = this.activity;
                if (TouchControlsActivity.updateOption(touchControlsActivity3, z, 1)) {
                    touchControlsActivity3.switchTap.setChecked(true);
                }
                com.bumptech.glide.c_2.N("SET0008", "SET003", null, null);
                return;
            case 3:
                AppLog.logBoolean(" mDoubleTapSwitch onCheckedChanged ", "Berry_TouchControlsActivity", z);
                TouchControlsActivity touchControlsActivity4 = this.activity;
                if (TouchControlsActivity.updateOption(touchControlsActivity4, z, 2)) {
                    touchControlsActivity4.switchDoubleTap.setChecked(true);
                }
                com.bumptech.glide.c_2.N("SET0009", "SET003", null, null);
                return;
            case 4:
                AppLog.logBoolean(" mTripleTapSwitch onCheckedChanged ", "Berry_TouchControlsActivity", z);
                TouchControlsActivity touchControlsActivity5 = this.activity;
                if (TouchControlsActivity.updateOption(touchControlsActivity5, z, 3)) {
                    touchControlsActivity5.switchTripleTap.setChecked(true);
                }
                com.bumptech.glide.c_2.N("SET0010", "SET003", null, null);
                return;
            default:
                AppLog.logBoolean(" mTouchAndHoldSwitch onCheckedChanged ", "Berry_TouchControlsActivity", z);
                TouchControlsActivity touchControlsActivity6 = this.activity;
                if (TouchControlsActivity.updateOption(touchControlsActivity6, z, 4)) {
                    // Here a true result returns early, skipping both the focus update and the
                    // event; every other case always sends its event.
                    touchControlsActivity6.switchTouchAndHold.setChecked(true);
                    return;
                }
                // focusBlockLayout is given the description layout only while touch and hold is on,
                // and null otherwise.
                touchControlsActivity6.focusBlockLayout.setView(touchControlsActivity6.touchpadSettings.touchAndHoldEnabled ? touchControlsActivity6.touchpadTouchAndHoldDesc : null);
                return;
        }
    }
}
