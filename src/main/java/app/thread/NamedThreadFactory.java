/*
 * Creates threads that wrap each task in a PriorityRunnable with argument 1, and gives every
 * thread the same fixed name.
 */
package app.thread;

import tasks.PriorityRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 1));
        // Replaces the pool-and-number name from the default factory, so all threads from this
        // factory share one name.
        newThread.setName(this.threadName);
        return newThread;
    }
}
