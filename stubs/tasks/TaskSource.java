// Stand-in for Play services' TaskCompletionSource.
package tasks;

/** The writing side of a task. */
public class TaskSource {
    /** The task this source completes. */
    public final AsyncResult<Object> task = new AsyncResult<>();

    public void setResult(Object result) {
        if (!task.complete(result, null)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception e) {
        if (!task.complete(null, e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }
}
