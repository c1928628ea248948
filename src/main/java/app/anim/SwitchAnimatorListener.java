/*
 * Shared animator listener whose behaviour is picked by kind, with owner cast to the type that
 * kind needs. Kind 0 treats owner as an ObjectAnimator and makes its View target visible on start.
 * Kind 1 drives an AnimatedImageSwitcher that alternates two Lottie children through a list of
 * animations. Kind 2 re-enables a noise-control seek bar when the animation ends. Any other kind
 * passes the animator's final float value to a ProgressCallback at the end.
 */
package app.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.module.home.card.CardNoiseControls;
import com.samsung.accessory.hearablemgr.module.syrador.TipsUseTouchpadBasicFragment;

import app.fmm.task.FragmentHolder;
import progress.ProgressCallback;
import checks.Preconditions;
import logging.Logger2;
import ui.AnimatedImageSwitcher;
import ui.ResourceChangeListener;

public final class SwitchAnimatorListener implements Animator.AnimatorListener {
    /**
     * If kind and owner type do not match, the casts below throw ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public SwitchAnimatorListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override  // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(final Animator animator) {
        switch (this.kind) {
            case 0: {
                Preconditions.checkNotNullParameter(animator, "animation");
                Object target = ((ObjectAnimator) this.owner).getTarget();
                // A target that is not a View, or is null, is ignored.
                View view = target instanceof View ? (View) target : null;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 1:
                AnimatedImageSwitcher animatedImageSwitcher = (AnimatedImageSwitcher) this.owner;
                Logger2.log("Berry_LottieVIListView", "mCurResIndex : " + animatedImageSwitcher.curResIndex);
                // The listener is assumed to be a FragmentHolder for the touchpad tips fragment,
                // which highlights the tip matching the animation now starting.
                ResourceChangeListener resourceChangeListener = animatedImageSwitcher.listener;
                if (resourceChangeListener != null) {
                    ((TipsUseTouchpadBasicFragment) ((FragmentHolder) resourceChangeListener).fragment).setHighlightedTip(animatedImageSwitcher.curResIndex);
                }
                // Failures here are printed and swallowed so the current animation keeps running.
                // An empty animations array makes the modulo divide by zero, and a child that is
                // not a LottieAnimationView fails the cast.
                try {
                    // Wraps around: with 3 animations and curResIndex 2, the next index is 0.
                    animatedImageSwitcher.nextResIndex = (animatedImageSwitcher.curResIndex + 1) % animatedImageSwitcher.animations.length;
                    // Toggles between children 0 and 1, so the switcher must hold exactly two
                    // children. The hidden child is loaded with the next animation while the
                    // current one plays.
                    animatedImageSwitcher.nextChildIndex = (animatedImageSwitcher.curChildIndex + 1) % 2;
                    ((LottieAnimationView) animatedImageSwitcher.getChildAt(animatedImageSwitcher.nextChildIndex)).setAnimation(animatedImageSwitcher.animations[animatedImageSwitcher.nextResIndex]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    @Override  // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Kinds other than 0 do nothing on cancel or repeat.
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNullParameter(animator, "animation");
                return;
            default:
                return;
        }
    }

    @Override  // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNullParameter(animator, "animation");
                return;
            default:
                return;
        }
    }

    @Override  // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNullParameter(animator, "animation");
                return;
            case 1:
                AnimatedImageSwitcher animatedImageSwitcher = (AnimatedImageSwitcher) this.owner;
                // Setting visibility to 4 (INVISIBLE) hides the outgoing child. The indices are
                // committed before play() so the next start preloads the animation after this one.
                animatedImageSwitcher.getChildAt(animatedImageSwitcher.curChildIndex).setVisibility(4);
                animatedImageSwitcher.curResIndex = animatedImageSwitcher.nextResIndex;
                animatedImageSwitcher.curChildIndex = animatedImageSwitcher.nextChildIndex;
                animatedImageSwitcher.play();
                return;
            case 2:
                ((CardNoiseControls) this.owner).binding.seekBarLayout.setEnabledSeekBar(true);
                return;
            default:
                // Assumes a ValueAnimator animating Float values; any other value type fails the
                // cast.
                float floatValue = (Float) ((ValueAnimator) animator).getAnimatedValue();
                ((ProgressCallback) this.owner).onProgress(floatValue);
                return;
        }
    }

    private final void noOpStart(Animator animator) {
    }

    private final void noOpEnd(Animator animator) {
    }

    private final void noOpCancel(Animator animator) {
    }

    private final void noOpRepeat(Animator animator) {
    }

    private final void noOpSwitchStart(Animator animator) {
    }

    private final void noOpSwitchEnd(Animator animator) {
    }

    private final void noOpSwitchCancel(Animator animator) {
    }

    private final void noOpSwitchRepeat(Animator animator) {
    }
}
