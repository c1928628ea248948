/*
 * Copies each animated value into the gyro calibration activity's progress bar; every mode does
 * the same. The cast to Integer requires an integer animator such as ValueAnimator.ofInt, which
 * GyroAnimatorListener uses for mode 3.
 */
package app.hearing.ui;

import android.animation.ValueAnimator;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

public final class GyroAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;

    public final GyroCalibrationActivity activity;

    public GyroAnimatorUpdateListener(GyroCalibrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                // Any other animated value type would throw ClassCastException here.
                activity.progressBar.setProgress((Integer) animation.getAnimatedValue());
                break;
            case 1:
                activity.progressBar.setProgress((Integer) animation.getAnimatedValue());
                break;
            case 2:
                activity.progressBar.setProgress((Integer) animation.getAnimatedValue());
                break;
            default:
                activity.progressBar.setProgress((Integer) animation.getAnimatedValue());
                break;
        }
    }
}
