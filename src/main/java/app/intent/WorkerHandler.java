/*
 * Binds a handler to the given HandlerThread's looper and hands each message to the callback field
 * when one is set; while it is null, messages are dropped.
 */
package app.intent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class WorkerHandler extends Handler {
    public final HandlerThread thread;

    public Callback callback;

    public WorkerHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;

        post(new WorkerRunnable(this, 1));
    }

    public void reset() {
        // Clears every pending runnable and message before queuing the argument-0 task.
        removeCallbacksAndMessages(null);
        post(new WorkerRunnable(this, 0));
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
