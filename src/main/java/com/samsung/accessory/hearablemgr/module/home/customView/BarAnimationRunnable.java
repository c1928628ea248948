/*
 * Runs one step of showing or hiding the device bar, chosen by action: 1 hides, 0 shows, and any
 * other value applies the final shown state. Hiding animates the frame from its current width down
 * to device_bar_min_width and fades frameParent out. A BarAnimationListener then runs
 * BarHideRunnable to apply the hidden state. Showing makes the frame visible at the minimum width
 * with frameParent at alpha 0, and a listener later runs a BarAnimationRunnable with action 2 to
 * restore alpha 1. If the parent is not on screen, the final state is applied at once with no
 * animator.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppUtils;

import app.res.DimenIds;

import kotlinx.coroutines.c0_2;

import interpolator.Interpolators;

public final class BarAnimationRunnable implements Runnable {
    public final DeviceBar deviceBar;
    public final int action;

    public BarAnimationRunnable(DeviceBar deviceBar, int action) {
        this.action = action;
        this.deviceBar = deviceBar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default:
                // Final state once the bar has been shown
                deviceBar.frameParent.setAlpha(1.0f);
                ViewGroup viewGroup = deviceBar.frame;
                viewGroup.setVisibility(0);
                c0_2.P(viewGroup, 0);
                // Passes true here and false in BarHideRunnable, so this call tracks whether the
                // bar is visible.
                deviceBar.addRecyclerViewBottomPadding2(true);
                return;
            case 1:
                ViewGroup viewGroup2 = this.deviceBar.frameParent;
                AppUtils.logDebugCompat("Berry_DeviceBar", "hide() : " + viewGroup2.isShown());
                View view = this.deviceBar.frame;
                // Zero is View.VISIBLE, so hiding a bar that is already invisible or gone only
                // logs a warning and does nothing.
                if (view.getVisibility() != 0) {
                    Log.w("Berry_DeviceBar", "hide() : already hide");
                    return;
                }
                int dimensionPixelSize = view.getResources().getDimensionPixelSize(DimenIds.device_bar_min_width);
                Runnable barHideRunnable = new BarHideRunnable(this.deviceBar, dimensionPixelSize, 0);
                // Animates only when frameParent is on screen. Otherwise barHideRunnable runs
                // immediately below.
                if (viewGroup2.isShown()) {
                    ValueAnimator ofInt = ValueAnimator.ofInt(view.getWidth(), dimensionPixelSize);
                    ofInt.addUpdateListener(new BarAnimatorUpdateListener(this.deviceBar, 0));
                    ofInt.setDuration(400L);
                    ofInt.setInterpolator(Interpolators.cubicBezier(0.25f, 0.22f, 0.0f, 1.0f));
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                    ofFloat.setDuration(400L);
                    ofFloat.setInterpolator(Interpolators.cubicBezier(0.25f, 0.22f, 0.0f, 1.0f));
                    ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
                    ofFloat2.addUpdateListener(new BarAnimatorUpdateListener(this.deviceBar, 1));
                    ofFloat2.setDuration(200L);
                    ofFloat2.setInterpolator(Interpolators.cubicBezier(0.66f, 0.0f, 0.34f, 1.0f));
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The width shrink and the first fade run together for 400 ms. The 200 ms
                    // alpha fade of frameParent starts only after the width animator ends. For
                    // example, a 300 px frame shrinks to the minimum width over 400 ms, then
                    // frameParent goes from alpha 1 to 0 over the next 200 ms.
                    animatorSet.play(ofInt).with(ofFloat);
                    animatorSet.play(ofFloat2).after(ofInt);
                    // The listener raises the animating flag at start. At the end it runs
                    // barHideRunnable and posts any pending animation.
                    animatorSet.addListener(new BarAnimationListener(this.deviceBar, barHideRunnable, 1));
                    animatorSet.start();
                    return;
                }
                barHideRunnable.run();
                return;
            case 0:
                ViewGroup viewGroup3 = this.deviceBar.frameParent;
                AppUtils.logDebugCompat("Berry_DeviceBar", "show() : " + viewGroup3.isShown());
                View view2 = this.deviceBar.frame;
                // Mirrors the hide check: showing a bar that is already VISIBLE only logs a
                // warning and returns.
                if (view2.getVisibility() == 0) {
                    Log.w("Berry_DeviceBar", "show() : already show");
                    return;
                }
                int dimensionPixelSize2 = view2.getResources().getDimensionPixelSize(DimenIds.device_bar_min_width);
                Runnable barAnimationRunnable = new BarAnimationRunnable(this.deviceBar, 2);
                // The initializing flag lets this path run even before frameParent is on screen.
                if (viewGroup3.isShown() || this.deviceBar.initializing) {
                    AnimatorSet animatorSet2 = new AnimatorSet();
                    animatorSet2.addListener(new BarAnimationListener(this.deviceBar, barAnimationRunnable, 0));
                    // The bar starts transparent and at the minimum width. The action-2 runnable
                    // run by the listener restores alpha 1 and passes 0 to c0_2.P.
                    this.deviceBar.frameParent.setAlpha(0.0f);
                    ViewGroup viewGroup4 = this.deviceBar.frame;
                    viewGroup4.setVisibility(0);
                    c0_2.P(viewGroup4, dimensionPixelSize2);
                    animatorSet2.start();
                    return;
                }
                barAnimationRunnable.run();
                return;
        }
    }
}
