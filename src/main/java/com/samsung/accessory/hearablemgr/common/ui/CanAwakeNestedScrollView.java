/*
 * Nested scroll view that makes the protected scroll bar wake-up callable from outside.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class CanAwakeNestedScrollView extends NestedScrollView {
    /**
     * Shows the scroll bars with the view's default delay.
     */
    public void awakenScrollBar() {
        super.awakenScrollBars();
    }

    protected CanAwakeNestedScrollView() {
        super(null, null);
    }

    public CanAwakeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
