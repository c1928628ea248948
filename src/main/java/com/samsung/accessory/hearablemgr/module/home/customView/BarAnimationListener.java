/*
 * Tracks a DeviceBar's animating flag around an animator set's lifetime. At start the flag is
 * raised. At end the supplied end action runs, the flag is cleared, and any BarAnimationRunnable
 * queued in the bar's pendingAnimation is posted to the bar's frame. Both action values currently
 * behave the same.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import android.animation.Animator;

import anim.SimpleAnimatorListener;

public final class BarAnimationListener extends SimpleAnimatorListener {
    public final Runnable endAction;
    public final DeviceBar deviceBar;
    /**
     * BarAnimationRunnable passes 0 for the show path and 1 for the hide path.
     */
    public final int action;

    public BarAnimationListener(DeviceBar deviceBar, Runnable endAction, int action) {
        this.action = action;
        this.deviceBar = deviceBar;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                this.deviceBar.animating = true;
                return;
            default:
                this.deviceBar.animating = true;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                // The end action runs before animating is cleared, so the final show or hide state
                // is applied while the bar still reports it is animating.
                this.endAction.run();
                this.deviceBar.animating = false;
                BarAnimationRunnable barAnimationRunnable = this.deviceBar.pendingAnimation;
                if (barAnimationRunnable != null) {
                    // Posting defers the queued show or hide until after this callback returns.
                    // Clearing the field after posting means a later animation end will not post
                    // the same runnable again.
                    this.deviceBar.frame.post(barAnimationRunnable);
                    this.deviceBar.pendingAnimation = null;
                    return;
                }
                return;
            default:
                this.endAction.run();
                this.deviceBar.animating = false;
                BarAnimationRunnable barAnimationRunnable4 = this.deviceBar.pendingAnimation;
                if (barAnimationRunnable4 != null) {
                    this.deviceBar.frame.post(barAnimationRunnable4);
                    this.deviceBar.pendingAnimation = null;
                    return;
                }
                return;
        }
    }
}
