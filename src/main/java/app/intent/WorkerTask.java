/*
 * Wraps a subclass's doWork in run, logging one line before it starts and one after it returns
 * normally.
 */
package app.intent;

import logging.Logger2;

public abstract class WorkerTask implements Runnable {
    public abstract void doWork();

    @Override
    public final void run() {
        Logger2.log("Berry_WorkerTask", "execute()");
        doWork();
        Logger2.log("Berry_WorkerTask", "execute()_end");
    }
}
