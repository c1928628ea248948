/*
 * Turns the base bar into a vertical slider by working in a rotated frame. Measurement and size
 * changes swap width and height before they reach the superclass, and drawing rotates the canvas a
 * quarter-turn counterclockwise. Touches skip the superclass handler and map the finger's Y
 * position straight to progress. Every progress change reloads the progress drawable and reapplies
 * the swapped size. setOnTouchEnabled(false) makes the bar swallow touches without changing
 * progress.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.j0_2;

import kotlin.jvm.internal.Intrinsics;

import res.DrawableRes;

public final class VerticalSeekBar extends j0_2 {
    public boolean touchEnabled = true;

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
    }

    public final void setOnTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        // Rotating by -90 lays the bar's long axis vertically, and translating by -height
        // afterwards brings the drawing back into view so progress grows from bottom to top.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped and then swaps the result, so the superclass sizes a
        // horizontal bar while the view reports vertical dimensions.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Returning true while touch is off consumes the event, so nothing behind the bar reacts
        // to it.
        if (!this.touchEnabled) {
            return true;
        }
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Only ACTION_DOWN (0), ACTION_UP (1) and ACTION_MOVE (2) change progress, and other
        // actions are consumed without effect. On down, the parent is told not to intercept, so a
        // scrolling container does not take over the vertical drag.
        if (action != 0) {
            if (action != 1 && action != 2) {
                return true;
            }
        } else if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The bar is rotated, so the top of the view is the maximum progress.
        setProgress(getMax() - ((int) ((motionEvent.getY() * getMax()) / getHeight())));
        // Height and width are passed swapped, matching the onSizeChanged override, so the
        // superclass lays out against its rotated dimensions.
        super.onSizeChanged(getHeight(), getWidth(), 0, 0);
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The progress drawable is reloaded on every progress change, including each move event,
        // and the swapped size is reapplied after it.
        setProgressDrawable(getContext().getDrawable(DrawableRes.seekbar_progress_equalizer));
        super.onSizeChanged(getHeight(), getWidth(), 0, 0);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }
}
