package app.compass;

import android.view.View;

/**
 * A button of the gyro calibration window: 0 Start, 1 Cancel, 2 Reset, 3 Check bias. Each asks
 * the window's handler to do it on the window's thread.
 */
public final class CalibrationButtonListener implements View.OnClickListener {
    private static final int[] MESSAGES = {3, 4, 5, 10};

    public final GyroCalWindowState window;
    public final int button;

    public CalibrationButtonListener(GyroCalWindowState window, int button) {
        this.window = window;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        this.window.handler.sendEmptyMessage(MESSAGES[this.button]);
    }
}
