package fota;

import android.os.Handler;
import android.os.HandlerThread;

import app.fotainfo.InitResult;

/**
 * State of the earbuds' software update shared by the update screens, the service and the message
 * handlers (write under {@link #lock}), and, per instance, the worker thread the update tasks
 * run on.
 */
public final class FotaFlags {

    /** Receives the earbuds' update information once a transfer has been set up. */
    public interface ResultCallback {
        void onInitResult(InitResult result);
    }

    /** The running update request; the error is one of the update errors (FotaError). */
    public interface RequestController {
        void cancelWithError(Object error);
    }

    /** Where copy progress is reported while a transfer runs. */
    public static final class ProgressHolder {
        public Object reporter;
    }

    public static final Object lock = new Object();
    /** An update transfer to the earbuds is running. */
    public static volatile boolean inProgress;
    public static volatile boolean transferring;
    public static volatile boolean updating;
    /** The earbuds update in the background (in the case) instead of in the foreground. */
    public static volatile boolean backgroundFota;
    public static volatile ResultCallback requestResultCallback;
    public static volatile RequestController requestController;
    public static volatile ProgressHolder progressHolder;

    private final HandlerThread thread;
    private final Handler handler;

    public FotaFlags() {
        thread = new HandlerThread("fota_worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** True when the device information is missing; reporting needs it. */
    public static boolean isDeviceInfoMissing(Object deviceInfo) {
        return deviceInfo == null;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    /** Stops the worker after the tasks already queued. */
    public void release() {
        thread.quitSafely();
    }
}
