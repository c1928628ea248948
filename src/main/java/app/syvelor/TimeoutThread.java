package app.syvelor;

import android.util.Log;

import app.fmm.task.TaskRunnable;
import text.TextBuilder;
import checks.Preconditions;
import logging.Logger2;

/**
 * One-shot watchdog that sleeps 7 s, then runs onTimeout unless it was cancelled or interrupted
 * first.
 */
public final class TimeoutThread extends Thread {
    public final long timeoutMillis;
    public final Runnable onTimeout;
    public final String hexId;
    public volatile boolean cancelled;
    /** Set under this thread's lock when onTimeout ran; the connecting thread reads it there. */
    public boolean timedOut;

    public TimeoutThread(TaskRunnable onTimeout) {
        this.onTimeout = onTimeout;
        // Tags every log line so concurrent watchdogs can be told apart. For example, hashCode
        // 0x1a2b gives "[1a2b] run()".
        String str = Integer.toHexString(hashCode());
        Preconditions.checkNotNullExpressionValue(str, "toHexString(...)");
        this.hexId = str;
        this.timeoutMillis = 7000L;
    }

    public final String formatMessage(String message) {
        return TextBuilder.build(androidx.activity.b_2.k(new StringBuilder("["), this.hexId, "] "), message);
    }

    @Override
    public final void run() {
        Logger2.debug("Berry_TimeoutThread", formatMessage("run()"));
        try {
            Thread.sleep(this.timeoutMillis);
            // cancelled is read only after the sleep, so a cancel without an interrupt still waits
            // out the full 7 s but skips onTimeout. The check and onTimeout hold this thread's lock,
            // so a cancel cannot slip in between.
            synchronized (this) {
                if (!this.cancelled) {
                    Log.e("Berry_TimeoutThread", formatMessage("timeout()"));
                    this.timedOut = true;
                    this.onTimeout.run();
                } else {
                    Log.w("Berry_TimeoutThread", formatMessage("run() : cancelled"));
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the thread without running onTimeout.
            Log.w("Berry_TimeoutThread", formatMessage("run() : Interrupted"));
        }
        Logger2.debug("Berry_TimeoutThread", formatMessage("run()_end"));
    }
}
