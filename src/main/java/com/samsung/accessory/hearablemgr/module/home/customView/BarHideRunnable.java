/*
 * Applies a final, non-animated state to the bar: frameParent alpha 0, and targetWidth passed with
 * the frame to c0_2.P. Action 0 also hides the frame and calls
 * addRecyclerViewBottomPadding2(false). Other actions leave the frame VISIBLE.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import android.view.ViewGroup;

import kotlinx.coroutines.c0_2;

public final class BarHideRunnable implements Runnable {
    public final int targetWidth;
    public final DeviceBar deviceBar;
    public final int action;

    public BarHideRunnable(DeviceBar deviceBar, int targetWidth, int action) {
        this.action = action;
        this.deviceBar = deviceBar;
        this.targetWidth = targetWidth;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.deviceBar.frameParent.setAlpha(0.0f);
                ViewGroup viewGroup = this.deviceBar.frame;
                // Four is View.INVISIBLE. Because it is not 0, a later hide request sees the bar
                // as already hidden, and a show request proceeds.
                viewGroup.setVisibility(4);
                c0_2.P(viewGroup, this.targetWidth);
                this.deviceBar.addRecyclerViewBottomPadding2(false);
                return;
            default:
                this.deviceBar.frameParent.setAlpha(0.0f);
                ViewGroup viewGroup2 = this.deviceBar.frame;
                viewGroup2.setVisibility(0);
                c0_2.P(viewGroup2, this.targetWidth);
                return;
        }
    }
}
