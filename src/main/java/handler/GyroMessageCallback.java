package handler;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.animation.DecelerateInterpolator;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import app.hearing.ui.GyroAnimatorListener;
import app.hearing.ui.GyroAnimatorUpdateListener;
import app.sensor.PedometerController;
import app.syvelor.BluetoothSocketConnector;
import logging.Logger2;

/**
 * The gyro calibration screen's messages (kind 3), by state: 1 start a run on the earbuds, 2 back
 * (a running calibration is cancelled and the screen closes), 3 try again, then the calibrator's
 * reports (BluetoothSocketConnector): 4 the earbuds are not ready, 5 they are ready and
 * calibrating, 6 the run ended well, 7 it failed.
 */
public final class GyroMessageCallback implements Handler.Callback {
    private static final String TAG = "Berry_GyroCalibrationActivity";

    public final int kind;
    public final GyroCalibrationActivity activity;

    public GyroMessageCallback(int kind, GyroCalibrationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        GyroCalibrationActivity activity = this.activity;
        int state = GyroCalibrationActivity.getMessageState(activity, message);
        Logger2.log(TAG, "handleMessage() : " + state);
        switch (state) {
            case 1: {
                // The earbuds report the run's end to the screen through stateListener.
                BluetoothSocketConnector callback = new BluetoothSocketConnector();
                callback.socket = activity.stateListener;
                if (((PedometerController) activity.gyroCalibrator.socket).register(callback)) {
                    activity.isCalibrating = true;
                    runProgress(activity, 300, 1000L, 0);
                } else {
                    failed(activity);
                }
                break;
            }
            case 2:
                if (activity.isCalibrating) {
                    // start() of the calibrator cancels the run on the earbuds.
                    ((PedometerController) activity.gyroCalibrator.socket).start();
                    activity.isCalibrating = false;
                }
                activity.finish();
                break;
            case 3:
                GyroCalibrationActivity.startCalibrationIfReady(activity);
                break;
            case 5:
                activity.isCalibrating = true;
                break;
            case 6:
                GyroCalibrationActivity.applyProgressColor(activity, false);
                GyroCalibrationActivity.animateProgressToFull(activity);
                break;
            case 4:
            case 7:
                failed(activity);
                break;
            default:
                return false;
        }
        return true;
    }

    /** The bar turns red and runs back to 0; then the screen shows its description again. */
    private static void failed(GyroCalibrationActivity activity) {
        activity.isCalibrating = false;
        GyroCalibrationActivity.applyProgressColor(activity, true);
        runProgress(activity, 0, 500L, 1);
    }

    private static void runProgress(GyroCalibrationActivity activity, int to, long duration, int mode) {
        ValueAnimator animator = activity.progressAnimator;
        if (animator != null) {
            animator.cancel();
        }
        activity.progressAnimator = ValueAnimator.ofInt(activity.progressBar.getProgress(), to);
        activity.progressAnimator.setDuration(duration);
        activity.progressAnimator.setInterpolator(new DecelerateInterpolator());
        activity.progressAnimator.addUpdateListener(new GyroAnimatorUpdateListener(activity, mode));
        activity.progressAnimator.addListener(new GyroAnimatorListener(activity, mode));
        activity.progressAnimator.start();
    }
}
