package setup;

import android.view.View;
import android.view.animation.Animation;

import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

/**
 * Keeps the "all set" text shown once its fade-in ends: kind 0 for the activity, 1 for the
 * fragment version of the screen.
 */
public final class AllSetAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Object target;

    public AllSetAnimationListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View text = kind == 0 ? ((YouAreAllSetActivity) target).completeText : ((YouAreAllSetFragment) target).completeText;
        text.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
