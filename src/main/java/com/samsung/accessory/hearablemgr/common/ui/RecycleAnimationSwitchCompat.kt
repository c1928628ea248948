/*
 * Switch that lays itself out again at its current bounds before each checked-state change.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class RecycleAnimationSwitchCompat(context: Context, attrs: AttributeSet?) :
    SwitchCompat(context, attrs) {
    override fun setChecked(checked: Boolean) {
        // Re-runs layout with unchanged left, top, right and bottom, so the base setChecked always
        // follows a fresh layout pass.
        layout(
            this.left, this.top,
            this.right, this.bottom
        )
        super.setChecked(checked)
    }
}
