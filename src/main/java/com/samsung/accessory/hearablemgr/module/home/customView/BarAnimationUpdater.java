/*
 * Forwards each frame of a value animator to the device bar. Depending on the kind chosen at
 * construction, it writes the animated value into the bar frame's width or into the parent's
 * alpha. DeviceBarAction creates one of these for each animator when it hides the bar.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import ui.UiUtil;

import android.animation.ValueAnimator;

public final class BarAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final DeviceBar deviceBar;

    public BarAnimationUpdater(DeviceBar deviceBar, int i) {
        this.kind = i;
        this.deviceBar = deviceBar;
    }

    // kind 0 animates the frame width, any other value the parent alpha
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DeviceBar deviceBar = this.deviceBar;
        switch (this.kind) {
            case 0:
                deviceBar.getClass();
                // The cast needs an int-valued animator for kind 0 and a float-valued one
                // otherwise; a mismatch throws ClassCastException.
                Integer num = (Integer) valueAnimator.getAnimatedValue();
                num.intValue();
                UiUtil.setViewWidth(deviceBar.frame, num.intValue());
                return;
            default:
                deviceBar.getClass();
                Float f = (Float) valueAnimator.getAnimatedValue();
                f.floatValue();
                deviceBar.parent.setAlpha(f.floatValue());
                return;
        }
    }
}
