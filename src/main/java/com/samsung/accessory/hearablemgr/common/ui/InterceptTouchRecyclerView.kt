package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptTouchRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    private var touchActive = false

    /**
     * Scrollbars are awakened only while a touch is down. Calls at other times return false.
     */
    override fun awakenScrollBars(startDelay: Int, invalidate: Boolean): Boolean {
        return if (touchActive) super.awakenScrollBars(startDelay, invalidate) else false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The masked action 0 is ACTION_DOWN and 1 is ACTION_UP. ACTION_CANCEL (3) also clears
        // touchActive.
        when (ev.action and 255) {
            0 -> touchActive = true
            1, 3 -> touchActive = false
            else -> {}//no-op
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return when (e.action) {
            else -> super.onInterceptTouchEvent(e)
        }
    }
}
