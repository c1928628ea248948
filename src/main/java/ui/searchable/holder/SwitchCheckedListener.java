/*
 * Checked-change listener whose mode selects the handling: mode 0 logs the new checked state, and
 * any other mode ignores the change.
 */
package ui.searchable.holder;

import app.cache.AppLogger;

import android.widget.CompoundButton;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public SwitchCheckedListener(int i) {
        this.mode = i;
    }

    private final void handleCheck(CompoundButton compoundButton, boolean z) {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                // This only logs; the switch's action is run by SwitchClickListener, not here.
                AppLogger.debug("MainSwitchControlItemViewHolder", "Checked Listener: " + z);
                return;
            default:
                return;
        }
    }
}
