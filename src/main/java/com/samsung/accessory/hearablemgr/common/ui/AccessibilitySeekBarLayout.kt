/*
 * Wraps its children in a frame that accessibility services see as a seek bar. Actions the
 * framework does not handle go to an optional listener.
 */
package com.samsung.accessory.hearablemgr.common.ui

import accessibility.AccessibilityHelper
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.AccessibilityActionListener
import ui.SeekBarAccessibilityDelegate

class AccessibilitySeekBarLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0, 0) {
    private var actionListener: AccessibilityActionListener? = null

    init {
        // At construction the view has no parent yet, so rootView is this layout itself and the
        // delegate is attached to it.
        AccessibilityHelper.setDelegate(rootView, SeekBarAccessibilityDelegate(0))
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Reporting the SeekBar class name lets accessibility services announce and drive the
        // frame as a slider, not as a generic container.
        return "android.widget.SeekBar"
    }

    /**
     * Framework handling comes first. Only actions it rejects reach the listener, and the result
     * is false when no listener is set.
     */
    override fun performAccessibilityAction(action: Int, args: Bundle?): Boolean {
        if (super.performAccessibilityAction(action, args)) {
            return true
        }
        val accessibilityActionListener = actionListener
        return accessibilityActionListener != null && accessibilityActionListener.onAction(action)
    }

    fun setOnPerformAccessibilityActionListener(
        listener: AccessibilityActionListener?
    ) {
        actionListener = listener
    }
}
