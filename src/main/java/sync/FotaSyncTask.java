package sync;

import fotacore.ContextHolder;
import app.util.MiscUtilsKt;

/** Kind 0: after registration, restarts the update polling schedule. */
public final class FotaSyncTask implements Runnable {
    public final int kind;

    public FotaSyncTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        MiscUtilsKt.startPollingTimer(ContextHolder.appContext);
    }
}
