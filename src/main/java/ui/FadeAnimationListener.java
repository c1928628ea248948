package ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows or hides a view around its fade: type 1 (fade in) makes it visible when the fade starts,
 * type 2 (fade out) removes it when the fade ends.
 */
public final class FadeAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int fadeType;

    public FadeAnimationListener(View view, int fadeType) {
        this.view = view;
        this.fadeType = fadeType;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.fadeType == 1) {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.fadeType == 2) {
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
