package app.anim;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Moves the app bar of an immersive scroll behavior to each animated offset; offset[0] keeps the
 * offset last applied.
 */
public final class ScrollAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object behavior;
    public final int[] offset;
    public final Object coordinator;
    public final Object appBar;

    public ScrollAnimatorUpdateListener(Object behavior, int[] offset, Object coordinator, Object appBar) {
        this.behavior = behavior;
        this.offset = offset;
        this.coordinator = coordinator;
        this.appBar = appBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        View bar = (View) this.appBar;
        bar.offsetTopAndBottom(value - bar.getTop());
        this.offset[0] = value;
    }
}
