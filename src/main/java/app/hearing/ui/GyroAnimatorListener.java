/*
 * Animator listener for the gyro calibration screen whose work depends on mode. Mode 0, at the end
 * of its animation, hands the progress bar to a new slower animator; mode 1 and any other mode
 * post a calibration command to the activity's message handler, with GyroCalibrationTask step 0 or
 * 2; mode 2 also flags the activity as calibrating when its animation starts. A cancelled
 * animation does none of the end work.
 */
package app.hearing.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import app.fmm.task.FmmCommandTask;
import ui.AnimatorListenerBase;
import calibration.GyroCalibrationTask;

public final class GyroAnimatorListener extends AnimatorListenerBase {

    /**
     * Android also calls onAnimationEnd after onAnimationCancel, so this flag keeps a cancelled
     * animation from starting the next step.
     */
    public boolean cancelled;

    public final int mode;

    public final GyroCalibrationActivity activity;

    public GyroAnimatorListener(GyroCalibrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                cancelled = true;
                break;
            case 1:
                cancelled = true;
                break;
            default:
                cancelled = true;
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                if (!cancelled) {
                    ValueAnimator progressAnimator = activity.progressAnimator;
                    if (progressAnimator != null) {
                        // The old animator is stopped so it no longer drives the bar once the new
                        // one starts.
                        progressAnimator.cancel();
                    }
                    // Slowly run the progress on towards 900 while calibration continues
                    activity.progressAnimator = ValueAnimator.ofInt(activity.progressBar.getProgress(), 900);
                    // Example: from progress 600 the bar moves to 900 over 5000 ms, fast at first
                    // and slowing down.
                    activity.progressAnimator.setDuration(5000L);
                    activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
                    activity.progressAnimator.addUpdateListener(new GyroAnimatorUpdateListener(activity, 3));
                    activity.progressAnimator.start();
                }
                break;
            case 1:
                if (!cancelled) {
                    GyroCalibrationTask task = new GyroCalibrationTask(activity, 0);
                    activity.messageHandler.post(new FmmCommandTask(activity, 24, task));
                }
                break;
            default:
                if (!cancelled) {
                    GyroCalibrationTask task = new GyroCalibrationTask(activity, 2);
                    activity.messageHandler.post(new FmmCommandTask(activity, 24, task));
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 2:
                activity.isCalibrating = true;
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
