/*
 * Carries out one show or hide request for a device bar. Showing makes the frame visible at its
 * minimum width under a transparent parent and starts a set. When that set ends, a kind-2 action
 * restores full alpha, sets the width, and adds list padding. Hiding shrinks the frame to the
 * minimum width over 400 ms and then fades the parent over 200 ms, with a background task run at
 * the end. A parent that is not on screen skips the animation.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import app.res.DimenIds;

import ui.UiUtil;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;

import app.ui.view.BackgroundTask;

import logging.Logger2;

public final class DeviceBarAction implements Runnable {
    public final int kind;
    public final DeviceBar deviceBar;

    public DeviceBarAction(DeviceBar deviceBar, int i) {
        this.kind = i;
        this.deviceBar = deviceBar;
    }

    // kind 0 shows the bar, 1 hides it, any other value finishes showing it
    @Override
    public final void run() {
        DeviceBar deviceBar = this.deviceBar;
        switch (this.kind) {
            case 0:
                Logger2.debug("Berry_DeviceBar", "show() : " + deviceBar.parent.isShown());
                ViewGroup frame = deviceBar.frame;
                // Visibility 0 is View.VISIBLE, so a show request for a frame that is already
                // visible does nothing.
                if (frame.getVisibility() == 0) {
                    Log.w("Berry_DeviceBar", "show() : already show");
                    return;
                }
                int dimensionPixelSize = frame.getResources().getDimensionPixelSize(DimenIds.device_bar_min_width);
                DeviceBarAction deviceBarAction = new DeviceBarAction(deviceBar, 2);
                // After construction, a hidden parent gets the end state of show directly, with no
                // set started.
                if (!deviceBar.parent.isShown() && !deviceBar.isInitializing) {
                    deviceBarAction.run();
                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new BarAnimatorListener(deviceBar, deviceBarAction, 0));
                // Alpha is zeroed before the frame becomes visible, so the frame appears while the
                // parent is still transparent.
                deviceBar.parent.setAlpha(0.0f);
                frame.setVisibility(0);
                UiUtil.setViewWidth(frame, dimensionPixelSize);
                animatorSet.start();
                return;
            case 1:
                Logger2.debug("Berry_DeviceBar", "hide() : " + deviceBar.parent.isShown());
                View hideFrame = deviceBar.frame;
                // A hide request for a frame that is not visible does nothing.
                if (hideFrame.getVisibility() != 0) {
                    Log.w("Berry_DeviceBar", "hide() : already hide");
                    return;
                }
                int dimensionPixelSize2 = hideFrame.getResources().getDimensionPixelSize(DimenIds.device_bar_min_width);
                BackgroundTask backgroundTask = new BackgroundTask(dimensionPixelSize2, 3, deviceBar);
                if (!deviceBar.parent.isShown()) {
                    backgroundTask.run();
                    return;
                }
                // Runs from the frame's current width down to the minimum width;
                // BarAnimationUpdater kind 0 writes each value into the frame.
                ValueAnimator widthAnimator = ValueAnimator.ofInt(hideFrame.getWidth(), dimensionPixelSize2);
                widthAnimator.addUpdateListener(new BarAnimationUpdater(deviceBar, 0));
                widthAnimator.setDuration(400L);
                widthAnimator.setInterpolator(new PathInterpolator(0.25f, 0.22f, 0.0f, 1.0f));
                ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                fadeAnimator.setDuration(400L);
                fadeAnimator.setInterpolator(new PathInterpolator(0.25f, 0.22f, 0.0f, 1.0f));
                ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                alphaAnimator.addUpdateListener(new BarAnimationUpdater(deviceBar, 1));
                alphaAnimator.setDuration(200L);
                alphaAnimator.setInterpolator(new PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f));
                AnimatorSet hideSet = new AnimatorSet();
                hideSet.play(widthAnimator).with(fadeAnimator);
                // The parent's alpha fade starts only after the width animator ends, so a full
                // hide takes 400 + 200 = 600 ms.
                hideSet.play(alphaAnimator).after(widthAnimator);
                hideSet.addListener(new BarAnimatorListener(deviceBar, backgroundTask, 1));
                hideSet.start();
                return;
            default:
                // Kind 2 ends a show: full alpha, a visible frame, width 0, and list padding equal
                // to the bar's height.
                deviceBar.parent.setAlpha(1.0f);
                ViewGroup shownFrame = deviceBar.frame;
                shownFrame.setVisibility(0);
                UiUtil.setViewWidth(shownFrame, 0);
                deviceBar.addRecyclerViewBottomPadding(true);
                return;
        }
    }
}
