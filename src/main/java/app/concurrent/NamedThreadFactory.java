/*
 * Builds named threads by wrapping each task in a TaskRunnable and then passing it to a delegate
 * factory. A shared atomic counter numbers the threads across all callers.
 */
package app.concurrent;

import dispatch.TaskRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 0 and is advanced with getAndIncrement, so concurrent newThread calls never get
     * the same suffix.
     */
    public final AtomicInteger threadCount;
    public final ThreadFactory delegate;
    public final String name;
    public final ThreadPolicy policy;
    public final boolean daemon;

    public NamedThreadFactory(ThreadFactoryImpl delegate, String name, boolean daemon) {
        // The policy is always DEFAULT, whatever the caller passes.
        ThreadPolicy policy = ThreadPolicy.DEFAULT;
        threadCount = new AtomicInteger();
        this.delegate = delegate;
        this.name = name;
        this.policy = policy;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        TaskRunnable taskRunnable = new TaskRunnable(25, this, runnable, false);
        Thread thread = delegate.newThread(taskRunnable);
        // For example, with name "disk" the first two threads are named "glide-disk-thread-0" and
        // "glide-disk-thread-1".
        thread.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());
        return thread;
    }
}
