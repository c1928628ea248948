package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Frame layout presented to accessibility services as a SeekBar and exposed as scrollable forward
 * and backward. Any accessibility action the base view does not handle is passed to an optional
 * listener, which decides the result.
 */
public class AccessibilitySeekBarLayout extends FrameLayout {
    public OnPerformAccessibilityActionListener mOnPerformAccessibilityActionListener;

    public interface OnPerformAccessibilityActionListener {
        boolean performAction(int action);
    }

    public AccessibilitySeekBarLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AccessibilitySeekBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
    }

    /**
     * Field initializers run before this constructor body, so ScrollAccDelegate is already set
     * here. The view has no parent yet, so getRootView returns this view itself.
     */
    public AccessibilitySeekBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        ViewCompat.setAccessibilityDelegate(getRootView(), ScrollAccDelegate);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return SeekBar.class.getName();
    }

    /**
     * Adds the standard scroll forward and backward actions to the node so services offer them;
     * carrying them out is left to performAccessibilityAction.
     */
    public final AccessibilityDelegateCompat ScrollAccDelegate = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
            accessibilityNodeInfoCompat.setScrollable(true);
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
            accessibilityNodeInfoCompat.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
        }
    };

    @Override
    public boolean performAccessibilityAction(int action, Bundle bundle) {
        // The base view gets the first chance, so the listener sees only unhandled actions, such
        // as the scroll forward id added above.
        if (super.performAccessibilityAction(action, bundle)) {
            return true;
        }
        OnPerformAccessibilityActionListener onPerformAccessibilityActionListener = this.mOnPerformAccessibilityActionListener;
        if (onPerformAccessibilityActionListener != null) {
            return onPerformAccessibilityActionListener.performAction(action);
        }
        // With no listener attached, unhandled actions report failure.
        return false;
    }

    public void setOnPerformAccessibilityActionListener(OnPerformAccessibilityActionListener onPerformAccessibilityActionListener) {
        mOnPerformAccessibilityActionListener = onPerformAccessibilityActionListener;
    }
}
