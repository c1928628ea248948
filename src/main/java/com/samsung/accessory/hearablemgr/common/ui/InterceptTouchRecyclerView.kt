/*
 * RecyclerView that shows its scroll bars only while a finger is down. dispatchTouchEvent tracks
 * the gesture state, and awakenScrollBars refuses to show the bars outside a gesture, including
 * during programmatic scrolls.
 */
package com.samsung.accessory.hearablemgr.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptTouchRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    /**
     * True from ACTION_DOWN until the matching ACTION_UP.
     */
    private var touchActive = false

    override fun awakenScrollBars(startDelay: Int, invalidate: Boolean): Boolean {
        return if (touchActive) super.awakenScrollBars(startDelay, invalidate) else false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_CANCEL also clears touchActive.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> touchActive = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchActive = false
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
