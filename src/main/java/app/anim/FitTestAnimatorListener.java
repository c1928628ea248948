package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.buds.panel.TypedHolder;

import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;

/**
 * Listens to an animation for its owner: kind 5 belongs to a state-list animator holder (a
 * TypedHolder of kind 9) and forgets the running animator once it ends; kind 0 belongs to an
 * immersive scroll behavior, whose animator is kept for reuse.
 */
public final class FitTestAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public FitTestAnimatorListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.kind == 8) {
            // Kind 8: the fit test progress bar is full. A result that came in meanwhile is shown
            // now; otherwise the check waits a little longer for it, then starts over.
            FitTestActivity activity = (FitTestActivity) this.owner;
            if (activity.isChecking()) {
                FitTestActivity.handleFitResult(activity);
            } else {
                activity.getTimeOutHandler().postDelayed(() -> {
                    FitTestActivity.sendFitTestMessage(false);
                    activity.updateInitialState();
                }, 3000L);
            }
            return;
        }
        if (this.kind == 5) {
            TypedHolder holder = (TypedHolder) this.owner;
            if (holder.secondary == animation) {
                holder.secondary = null;
            }
        }
    }
}
