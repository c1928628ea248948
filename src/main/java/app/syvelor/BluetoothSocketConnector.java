/*
 * Connects a Bluetooth socket with retries and a watchdog, and forwards sensor lifecycle callbacks
 * to the gyro calibration screen. connect2 makes up to three attempts. Each attempt is watched by
 * a TimeoutThread that runs a TaskRunnable after 7 s unless it is cancelled first. The lifecycle
 * methods reset BitUtil and post a message code to the activity.
 */
package app.syvelor;

import android.bluetooth.BluetoothSocket;

import app.fmm.task.TaskRunnable;
import app.intent.BitUtil;
import app.sensor.PedometerCallback;
import strings.Strings;
import permission.PermissionDialogListener;
import logging.Logger2;

import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;

import java.io.IOException;

/**
 * socket holds a BluetoothSocket for connect2 and a PermissionDialogListener for the lifecycle
 * callbacks; each cast assumes that use. The spatial sensor manager also keeps its settings bundle
 * and its head-tracking library (the gyro calibrator of the calibration screen) in one.
 */
public final class BluetoothSocketConnector implements PedometerCallback {


    public Object socket;

    public void connect2() throws IOException {
        // Attempt 1 starts at once; attempts 2 and 3 each wait 3 s first, and the IOException from
        // attempt 3 reaches the caller.
        int attempt = 0;
        boolean result = false;
        do {

            attempt++;

            Logger2.debug("Berry_BluetoothSocketConnector","connect() : "+Strings.format(attempt)+" attempt");

            if (attempt != 1) {
                try {
                    // An interrupt during this pause is only printed, and the attempt still goes
                    // ahead.
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Each attempt gets a new watchdog, since a Thread can be started only once.
            TimeoutThread timeoutThread = new TimeoutThread(new TaskRunnable(6, this));
            try {
                Logger2.debug("Berry_BluetoothSocketConnector","connect() : "+Strings.format(attempt)+" connect()");
                timeoutThread.start();
                ((BluetoothSocket) this.socket).connect();
                // A watchdog that fired as connect() returned has closed the socket: a failed
                // attempt.
                synchronized (timeoutThread) {
                    timeoutThread.cancelled = true;
                    if (timeoutThread.timedOut) {
                        throw new IOException("connect() timed out");
                    }
                }
                // Set only when connect() returned before the watchdog fired, which ends the loop.
                result = true;
            } catch (IOException e2) {
                if (attempt == 3) {
                    throw e2;
                }
                e2.printStackTrace();
            } finally {
                synchronized (timeoutThread) {
                    timeoutThread.cancelled = true;
                }
                timeoutThread.interrupt();
            }
        } while (!result && attempt < 3);

        Logger2.debug("Berry_BluetoothSocketConnector","connect()_end");
    }

    @Override
    public void onStart() {
        PermissionDialogListener listener = (PermissionDialogListener) this.socket;
        // getClass() throws a NullPointerException when socket is null, before BitUtil.reset runs.
        listener.getClass();
        BitUtil.reset();
        GyroCalibrationActivity gyroActivity = (GyroCalibrationActivity) listener.activity;
        gyroActivity.isCalibrating = false;
        gyroActivity.sendDelayedMessage(4);
    }

    @Override
    public void onStop() {
        PermissionDialogListener listener = (PermissionDialogListener) this.socket;
        listener.getClass();
        BitUtil.reset();
        GyroCalibrationActivity gyroActivity = (GyroCalibrationActivity) listener.activity;
        gyroActivity.isCalibrating = false;
        gyroActivity.sendDelayedMessage(6);
    }

    @Override
    public void onPause() {
        PermissionDialogListener listener = (PermissionDialogListener) this.socket;
        listener.getClass();
        BitUtil.reset();
        int msgCalibration = GyroCalibrationActivity.MSG_CALIBRATION;
        GyroCalibrationActivity gyroActivity = (GyroCalibrationActivity) listener.activity;
        // Unlike the other three callbacks, this one leaves isCalibrating unchanged.
        gyroActivity.sendDelayedMessage(5);
    }

    @Override
    public void onResume() {
        PermissionDialogListener listener = (PermissionDialogListener) this.socket;
        listener.getClass();
        BitUtil.reset();
        GyroCalibrationActivity gyroActivity = (GyroCalibrationActivity) listener.activity;
        gyroActivity.isCalibrating = false;
        gyroActivity.sendDelayedMessage(7);
    }
}
