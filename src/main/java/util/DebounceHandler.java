package util;

import android.os.Handler;
import android.os.Looper;

/** Runs its task once the calls to {@link #restart()} have stopped for the delay. */
public final class DebounceHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable task;
    public final long delayMillis;

    public DebounceHandler(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    public void restart() {
        this.handler.removeCallbacks(this.task);
        this.handler.postDelayed(this.task, this.delayMillis);
    }
}
