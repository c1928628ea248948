/*
 * Feeds each frame of a ValueAnimator into the DeviceBar. Action 0 casts the animated value to
 * Integer and passes it with the frame to c0_2.P. Any other action casts it to Float and uses it
 * as frameParent's alpha.
 */
package com.samsung.accessory.hearablemgr.module.home.customView;

import android.animation.ValueAnimator;

import kotlinx.coroutines.c0_2;

public final class BarAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DeviceBar deviceBar;
    public final int action;

    public BarAnimatorUpdateListener(DeviceBar deviceBar, int action) {
        this.action = action;
        this.deviceBar = deviceBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            case 0:
                DeviceBar deviceBar = this.deviceBar;
                deviceBar.getClass();
                // BarAnimationRunnable pairs action 0 with ValueAnimator.ofInt. Pairing it with a
                // float animator would make this cast throw ClassCastException.
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                c0_2.P(deviceBar.frame, intValue);
                return;
            default:
                DeviceBar deviceBar2 = this.deviceBar;
                deviceBar2.getClass();
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                deviceBar2.frameParent.setAlpha(floatValue);
                return;
        }
    }
}
