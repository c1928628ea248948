package calibration;

import android.app.Activity;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

/**
 * One step of the calibration screen: 3 shows the description (the screen's start), 1 switches
 * to the progress view and starts a calibration run, 0 returns to the description when a run ended
 * without success, 2 closes the screen with RESULT_OK once the progress reached its end.
 */
public final class GyroCalibrationTask {
    public final GyroCalibrationActivity activity;
    public final int mode;
    private boolean released;

    public GyroCalibrationTask(GyroCalibrationActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void execute() {
        start();
    }

    public void start() {
        if (released || activity.isFinishing()) {
            return;
        }
        switch (mode) {
            case 1:
                activity.isCalibrating = true;
                activity.progressBar.setProgress(0);
                showProgress(true);
                // Message 1 makes the screen's handler start a calibration run.
                activity.sendDelayedMessage(1);
                break;
            case 2:
                activity.isCalibrating = false;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            default:
                activity.isCalibrating = false;
                showProgress(false);
                break;
        }
    }

    private void showProgress(boolean progress) {
        activity.descriptionFrame.setVisibility(progress ? View.GONE : View.VISIBLE);
        activity.progressFrame.setVisibility(progress ? View.VISIBLE : View.GONE);
        activity.startButton.setEnabled(!progress);
    }

    /** Stops the progress animation this step may have left running. */
    public void stop() {
        if (activity.progressAnimator != null) {
            activity.progressAnimator.cancel();
        }
    }

    /** Stops, and ignores later starts (the screen is going away). */
    public void release() {
        stop();
        released = true;
    }
}
