/*
 * Handles row clicks on TouchControlsActivity. Type 0 sends an event and opens
 * TouchAndHoldActivity. Types 1 to 5 flip, in order, the call double-tap, call touch-and-hold,
 * tap, double-tap and triple-tap switches, and any other value flips the touch-and-hold switch.
 * Because setChecked with a new value fires the checked-change listener attached to that switch, a
 * row tap goes through the same update path as tapping the switch itself.
 */
package app.galteto.receiver;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;
import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchControlsActivity;

public final class TouchControlsClickListener implements View.OnClickListener
{
    public final TouchControlsActivity activity;
    public final int type;

    public TouchControlsClickListener(TouchControlsActivity touchControlsActivity, int i) {
        this.type = i;
        this.activity = touchControlsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                com.bumptech.glide.c_2.N("2385", "SET003", null, null);
                TouchControlsActivity touchControlsActivity = this.activity;
                // The activity starts the explicit intent from its own context, so no new-task
                // flag is needed.
                touchControlsActivity.startActivity(new Intent(touchControlsActivity, TouchAndHoldActivity.class));
                return;
            case 1:
                TouchControlsActivity touchControlsActivity2 = this.activity;
                // The toggle reads the current state and writes its opposite, so this listener
                // keeps no state of its own.
                touchControlsActivity2.switchCallDoubleTap.setChecked(!touchControlsActivity2.switchCallDoubleTap.isChecked());
                return;
            case 2:
                TouchControlsActivity touchControlsActivity3 = this.activity;
                touchControlsActivity3.switchCallTouchAndHold.setChecked(!touchControlsActivity3.switchCallTouchAndHold.isChecked());
                return;
            case 3:
                TouchControlsActivity touchControlsActivity4 = this.activity;
                touchControlsActivity4.switchTap.setChecked(!touchControlsActivity4.switchTap.isChecked());
                return;
            case 4:
                TouchControlsActivity touchControlsActivity5 = this.activity;
                touchControlsActivity5.switchDoubleTap.setChecked(!touchControlsActivity5.switchDoubleTap.isChecked());
                return;
            case 5:
                TouchControlsActivity touchControlsActivity6 = this.activity;
                touchControlsActivity6.switchTripleTap.setChecked(!touchControlsActivity6.switchTripleTap.isChecked());
                return;
            default:
                TouchControlsActivity touchControlsActivity7 = this.activity;
                touchControlsActivity7.switchTouchAndHold.setChecked(!touchControlsActivity7.switchTouchAndHold.isChecked());
                return;
        }
    }
}
