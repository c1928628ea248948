// Stand-in for AndroidX work's task executor: a serial executor over the configured one.
package taskexec;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Only a serial executor over the backing one is built here, while WorkManager's task executor
 * also provides a main-thread executor.
 */
public final class TaskExecutorImpl {
    public final Executor backing;
    public final Executor serialExecutor;

    public TaskExecutorImpl(Executor backing) {
        this.backing = backing;
        this.serialExecutor = new Executor() {
            private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
            private Runnable active;

            @Override
            public synchronized void execute(Runnable task) {
                this.queue.add(() -> {
                    try {
                        task.run();
                    } finally {
                        next();
                    }
                });
                if (this.active == null) {
                    next();
                }
            }

            private synchronized void next() {
                this.active = this.queue.poll();
                if (this.active != null) {
                    TaskExecutorImpl.this.backing.execute(this.active);
                }
            }
        };
    }
}
