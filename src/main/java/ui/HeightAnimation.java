/*
 * Animates a view's height by writing an interpolated value into its layout params on each frame
 * and asking for a new layout.
 */
package ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Changes a view's layout height from one value to another over the animation's time. */
public final class HeightAnimation extends Animation {
    public final View view;
    public final int fromHeight;
    public final int toHeight;

    public HeightAnimation(View view, int fromHeight, int toHeight) {
        this.view = view;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend: from 0 to 200 at interpolatedTime 0.25 gives 50; the int cast drops any
        // fraction.
        this.view.getLayoutParams().height = (int) (this.fromHeight + (this.toHeight - this.fromHeight) * interpolatedTime);
        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
