/*
 * Lets a tap on a Labs row flip that row's switch. Mode 0 toggles the gaming mode switch and any
 * other mode the double-tap side switch, the reverse of the mode numbers in
 * LabsNavigationClickListener and LabsSwitchListener.
 */
package app.ui.aboutmenu;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;

public final class SwitchToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final LabsActivity activity;

    public SwitchToggleClickListener(LabsActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SwitchCompat sw;
        boolean checked;

        switch (this.mode) {
            case 0:
                sw = this.activity.gamingModeSwitch;
                checked = sw.isChecked();
                // setChecked notifies any checked-change listener on the switch, so it reacts as
                // if the switch itself was tapped.
                sw.setChecked(!checked);
                break;

            default:
                sw = this.activity.doubleTapSideSwitch;
                checked = sw.isChecked();
                sw.setChecked(!checked);
        }
    }
}
