// Stand-in for Play services' Tasks: waiting for a task and completed tasks.
package taskutil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import tasks.AsyncResult;
import tasks.TaskSource;

/** Task helpers. */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** A task already completed with the value. */
    public static AsyncResult<?> forResult(Object value) {
        TaskSource source = new TaskSource();
        source.setResult(value);
        return source.task;
    }

    /** Waits for the task; its exception comes back wrapped in an ExecutionException. */
    public static Object await(AsyncResult<?> task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        if (!task.isComplete()) {
            final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
            task.addOnCompleteListener(t -> latch.countDown());
            if (!latch.await(timeout, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }
}
