/*
 * Recycler view that shows its scroll bars only while a finger is down. It tracks touch state in
 * dispatchTouchEvent and gates awakenScrollBars on it.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class AutoScrollBarsRecyclerView extends RecyclerView {
    public boolean mTouched;

    public AutoScrollBarsRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.ViewGroup, android.view.View
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Masking with 255 strips the pointer index; 0 is ACTION_DOWN and 1 is ACTION_UP, and any
        // other action leaves mTouched unchanged.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action == 1) {
                mTouched = false;
            }
        } else {
            mTouched = true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public boolean awakenScrollBars(int startDelay, boolean invalidate) {
        // When not touched, for example during a scroll started from code, the bars stay hidden
        // and false is returned.
        if (mTouched) {
            return super.awakenScrollBars(startDelay, invalidate);
        }
        return false;
    }
}
