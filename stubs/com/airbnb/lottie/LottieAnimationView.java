// Stand-in for Lottie's LottieAnimationView, built on the platform ImageView.
// It shows a plain placeholder image (LottieDrawable) in place of the animation.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Shows an animation, here as its placeholder, and keeps its play state. */
public class LottieAnimationView extends ImageView {
    /** The drawable the animation plays in (lottieDrawable). */
    public final LottieDrawable B = new LottieDrawable();
    /** Whether the animation should play when the view is attached again (wasAnimatingWhenDetached). */
    public boolean F;
    private int animationResId;
    private int repeatCount;

    public LottieAnimationView(Context context) {
        this(context, null);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageDrawable(B);
    }

    /** The raw resource of the animation to show. */
    public void setAnimation(int rawRes) {
        animationResId = rawRes;
        setImageDrawable(B);
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setProgress(float progress) {
        B.setProgress(progress);
    }

    public void playAnimation() {
        B.playAnimation();
    }

    /** playAnimation under its short name. */
    public final void d() {
        playAnimation();
    }

    /** playAnimation under another name some screens use. */
    public final void play() {
        playAnimation();
    }

    /** resumeAnimation. */
    public final void e() {
        F = false;
        B.resumeAnimation();
    }

    /** cancelAnimation. */
    public final void a() {
        F = false;
        B.cancelAnimation();
    }
}
