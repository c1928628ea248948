/*
 * Dialog button handler for the gyro calibration screen: mode 0 queues a message for the
 * activity's message handler, and any other mode returns to the home screen.
 */
package app.hearing.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import enums.RadioUtil;

public final class GyroDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;

    public final GyroCalibrationActivity activity;

    public GyroDialogClickListener(GyroCalibrationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                Handler handler = activity.messageHandler;
                // A zero delay queues the message for immediate handling by the handler rather
                // than doing the work inside this callback.
                handler.sendMessageDelayed(handler.obtainMessage(RadioUtil.ordinal(3)), 0L);
                break;
            }
            default:
                HomeActivity.startHome(activity);
                break;
        }
    }
}
