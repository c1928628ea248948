// Stand-in for Play services' Task: the outcome of an asynchronous piece of work.
package tasks;

import java.util.ArrayList;

/** Completes once, with a result or an exception; listeners added before or after are told. */
public class AsyncResult<T> {
    private final ArrayList<CompletionListener> listeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    /**
     * An unfinished task gives null here, where Play services throws; a failed one throws
     * IllegalStateException, not RuntimeExecutionException.
     */
    public synchronized T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public AsyncResult<T> addOnCompleteListener(CompletionListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        // Listeners run here on the calling or completing thread, whereas Play services runs them
        // on the main thread.
        listener.onComplete(this);
        return this;
    }

    boolean complete(T value, Exception error) {
        ArrayList<CompletionListener> toTell;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            toTell = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompletionListener listener : toTell) {
            listener.onComplete(this);
        }
        return true;
    }
}
