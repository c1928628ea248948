/*
 * Thread factory that runs each task on a new WorkerThread.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

import workers.WorkerThread;

public final class ThreadFactoryImpl implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new WorkerThread(runnable);
    }
}
