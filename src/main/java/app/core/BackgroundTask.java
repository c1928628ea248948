package app.core;

import android.util.Log;

/**
 * A job posted to a worker thread; run() performs execute() and logs what it throws, so one
 * failing job does not end the worker.
 */
public abstract class BackgroundTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable th) {
            Log.e("Berry_BackgroundTask", "execute() : Exception : " + th, th);
        }
    }
}
