package app.fmm.task;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

import app.syvelor.BluetoothSocketConnector;

/**
 * A watchdog job. Kind 6 closes the socket a BluetoothSocketConnector is still connecting, so the
 * blocked connect() fails instead of hanging.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 6) {
            Object socket = ((BluetoothSocketConnector) this.target).socket;
            try {
                ((BluetoothSocket) socket).close();
            } catch (IOException e) {
                Log.w("Berry_BluetoothSocketConnector", "close() : " + e);
            }
        }
    }
}
