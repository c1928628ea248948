/*
 * Draws a seek bar whose tick mark appears at just three steps: the first, the one at max/2 and
 * the last. The constructor loads the tick drawable. onDraw lets the base bar draw first, then
 * calls drawTickMarks, then draws the thumb again so it sits above the ticks. The drawable can be
 * replaced or cleared through the getter and setter, and a null drawable or a max of 0 or 1 draws
 * no ticks.
 */
package com.samsung.accessory.hearablemgr.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SeslSeekBar;

import kotlin.jvm.internal.Intrinsics;

import res.DrawableRes;

public final class TwoTickMarkSeslBar extends SeslSeekBar {
    public Drawable tickMark;

    public TwoTickMarkSeslBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.tickMark = context.getDrawable(DrawableRes.tick_mark_basic);
    }

    // Draws the tick mark only at the start, the middle and the end of the bar.
    public final void drawTickMarks(Canvas canvas) {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            int max = getMax();
            if (max > 1) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // A negative intrinsic size means the drawable has no fixed size, so a half-extent
                // of 1 is used instead. The bounds are centred on the origin, so each tick is
                // drawn centred on the point the canvas is translated to.
                int halfWidth = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int halfHeight = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
                // Track width is the view width minus both paddings, a 3-pixel inset on each side
                // and one tick width on each side. Example: width 200, paddings 10 and tick width
                // 8 give 200-10-10-6-16 = 158, so with max 4 each step is 39.5.
                float width =
                        ((getWidth() - getPaddingLeft()) - getPaddingRight() - 6) - (intrinsicWidth * 2);
                int steps = max;
                float stepWidth = width / steps;
                int save = canvas.save();
                // Starts at padding + tick width + 3 and at the vertical centre. In the example
                // above the ticks land at x 21, 100 and 179, which is 21 pixels in from each edge.
                canvas.translate(getPaddingLeft() + intrinsicWidth + 3, getHeight() / 2.0f);
                if (steps >= 0) {
                    int index = 0;
                    while (true) {
                        // steps equals max, so for an odd max the middle tick falls on the lower
                        // step; max 5 puts it at index 2.
                        if (index == 0 || index == max || index == steps / 2) {
                            drawable.draw(canvas);
                        }
                        // The canvas advances one step after every index, drawn or not, so skipped
                        // indices still move the position along.
                        canvas.translate(stepWidth, 0.0f);
                        if (index == max) {
                            break;
                        }
                        index++;
                    }
                }
                // Undoes the translations so the thumb drawing in onDraw starts from the original
                // origin.
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        drawTickMarks(canvas);
        // The thumb is drawn after the ticks so it covers them, shifted by the left padding minus
        // the thumb offset and by the top padding.
        if (getThumb() != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            getThumb().draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public final Drawable getMTickMark() {
        return this.tickMark;
    }

    public final void setMTickMark(Drawable drawable) {
        this.tickMark = drawable;
    }
}
