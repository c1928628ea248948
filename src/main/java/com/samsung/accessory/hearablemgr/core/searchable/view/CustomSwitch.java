/*
 * A switch that never becomes clickable while it is disabled.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitch extends SwitchCompat {
    public CustomSwitch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.appcompat.widget.SwitchCompat, android.view.View
    public void setClickable(boolean clickable) {
        // Clickability is fixed at call time, so enabling the switch later leaves it unclickable
        // until setClickable runs again.
        super.setClickable(clickable && isEnabled());
    }
}
