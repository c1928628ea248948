/*
 * Reacts to one of three check boxes on the touch-and-hold screen; type 0, 1 or any other value
 * picks the box, and index is passed on to the activity helpers. Only a change to checked does
 * anything beyond logging. It sets the enabled flags of the three boxes, then their checked flags
 * with exactly one true, which is the box this listener watches, and sends an event tagged "a",
 * "b" or "c". Unchecking only logs.
 */
package app.galteto.receiver;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;

import applog.AppLog;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final TouchAndHoldActivity activity;
    public final int index;
    /**
     * Picks the box: 0 first, 1 second, anything else third, as shown by the checked flags passed
     * below.
     */
    public final int type;

    public OptionCheckedListener(TouchAndHoldActivity touchAndHoldActivity, int i, int i2) {
        this.type = i2;
        this.activity = touchAndHoldActivity;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                AppLog.logBoolean("checkBox1 : ", "Berry_TouchAndHoldActivity", z);
                if (z) {
                    // Enabled flags are set before checked flags. For type 0 the enabled flags are
                    // true, true, false and the checked flags are true, false, false.
                    TouchAndHoldActivity.updateCheckBoxEnabled(this.activity, this.index, true, true, false);
                    TouchAndHoldActivity touchAndHoldActivity = this.activity;
                    TouchAndHoldActivity.updateCheckBoxChecked(touchAndHoldActivity, this.index, true, false, false);
                    com.bumptech.glide.c_2.N("SET0004", "268", null, "a");
                    return;
                }
                return;
            case 1:
                AppLog.logBoolean("checkBox2 : ", "Berry_TouchAndHoldActivity", z);
                if (z) {
                    // For type 1 the enabled flags are true, false, true and the checked flags are
                    // false, true, false.
                    TouchAndHoldActivity.updateCheckBoxEnabled(this.activity, this.index, true, false, true);
                    TouchAndHoldActivity touchAndHoldActivity2 = this.activity;
                    TouchAndHoldActivity.updateCheckBoxChecked(touchAndHoldActivity2, this.index, false, true, false);
                    com.bumptech.glide.c_2.N("SET0004", "268", null, "b");
                    return;
                }
                return;
            default:
                AppLog.logBoolean("checkBox3 : ", "Berry_TouchAndHoldActivity", z);
                if (z) {
                    // For the default type the enabled flags are false, true, true and the checked
                    // flags are false, false, true.
                    TouchAndHoldActivity.updateCheckBoxEnabled(this.activity, this.index, false, true, true);
                    TouchAndHoldActivity touchAndHoldActivity3 = this.activity;
                    TouchAndHoldActivity.updateCheckBoxChecked(touchAndHoldActivity3, this.index, false, false, true);
                    com.bumptech.glide.c_2.N("SET0004", "268", null, "c");
                    return;
                }
        }
    }
}
