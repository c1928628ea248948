package app.intent;

import android.util.Log;

/**
 * The two jobs a WorkerHandler posts to its own thread: kind 1 announces that the worker runs,
 * kind 0 ends its looper once the jobs queued before it are done.
 */
public final class WorkerRunnable implements Runnable {
    public final WorkerHandler worker;
    public final int kind;

    public WorkerRunnable(WorkerHandler worker, int kind) {
        this.worker = worker;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1) {
            Log.i("Berry_WorkerHandler", "start : " + this.worker.thread.getName());
        } else {
            Log.i("Berry_WorkerHandler", "stop : " + this.worker.thread.getName());
            this.worker.thread.quitSafely();
        }
    }
}
