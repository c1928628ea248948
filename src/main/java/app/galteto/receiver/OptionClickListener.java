/*
 * Forwards a row click to one of the activity's three choice views through performClick, so the
 * choice's own click handling runs. The mapping is rotated: index 0 clicks thirdChoice, 1 clicks
 * firstChoice, and any other value clicks secondChoice.
 */
package app.galteto.receiver;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.touchcontrols.TouchAndHoldActivity;

public final class OptionClickListener implements View.OnClickListener
{
    public final TouchAndHoldActivity activity;
    public final int index;

    public OptionClickListener(TouchAndHoldActivity touchAndHoldActivity, int i) {
        this.index = i;
        this.activity = touchAndHoldActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.thirdChoice.performClick();
                return;
            case 1:
                this.activity.firstChoice.performClick();
                return;
            default:
                this.activity.secondChoice.performClick();
                return;
        }
    }
}
