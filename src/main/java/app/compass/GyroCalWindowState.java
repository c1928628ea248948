package app.compass;

import android.widget.Button;
import android.widget.TextView;

import app.filter.DispatchHolder;
import app.ixnotro.ManualGyroCalibrator;

/**
 * The floating debug window for manual gyro calibration: Start, Cancel, Reset and Check-bias
 * buttons over a bias line and a status line. Its handler (a GaltetoMessageHandler of type 5)
 * runs on the window's own thread: 1 show, 2 hide, 3 start, 4 cancel, 5 reset, 6 to 9 the
 * calibrator's ready, not ready, completed and failed reports, 10 check the bias.
 */
public final class GyroCalWindowState extends FloatingWindowState {
    public ManualGyroCalibrator calibrator;
    public DispatchHolder callback;
    public Button startButton;
    public Button cancelButton;
    public TextView statusView;
    public TextView biasView;
    public boolean calibrating;

    /** Shows status and lets Start work only when idle and Cancel only while calibrating. */
    public static void updateStatus(GyroCalWindowState window, String status) {
        if (window.statusView != null) {
            window.statusView.setText(status);
        }
        if (window.startButton != null) {
            window.startButton.setEnabled(!window.calibrating);
        }
        if (window.cancelButton != null) {
            window.cancelButton.setEnabled(window.calibrating);
        }
    }
}
