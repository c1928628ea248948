/*
 * Tracks one animation set of a device bar. When the set starts, it marks the bar as animating.
 * When the set ends, it runs the action it was given, clears the flag, and hands on any show or
 * hide that postAction queued in the meantime. Both kinds behave the same.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import android.animation.AnimatorListenerAdapter;

import android.animation.Animator;

public final class BarAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final DeviceBar deviceBar;
    public final Runnable endAction;

    public BarAnimatorListener(DeviceBar deviceBar, Runnable runnable, int i) {
        this.kind = i;
        this.deviceBar = deviceBar;
        this.endAction = runnable;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        DeviceBar deviceBar = this.deviceBar;
        switch (this.kind) {
            case 0:
                this.endAction.run();
                // Clearing the flag here means later postAction calls run at once instead of being
                // queued.
                deviceBar.isAnimating = false;
                Runnable runnable = deviceBar.pendingAction;
                if (runnable != null) {
                    // The queued action is posted to the frame's message queue rather than run
                    // inline, so it starts after this callback returns.
                    deviceBar.frame.post(runnable);
                    deviceBar.pendingAction = null;
                    return;
                }
                return;
            default:
                this.endAction.run();
                deviceBar.isAnimating = false;
                Runnable runnable2 = deviceBar.pendingAction;
                if (runnable2 != null) {
                    deviceBar.frame.post(runnable2);
                    deviceBar.pendingAction = null;
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        DeviceBar deviceBar = this.deviceBar;
        switch (this.kind) {
            case 0:
                deviceBar.isAnimating = true;
                return;
            default:
                deviceBar.isAnimating = true;
                return;
        }
    }
}
