// Stand-in for AndroidX work's Worker: work that runs on a background thread and ends with a result.
package androidx.work;

/** A piece of background work; its result is handed to {@link #x}. */
public abstract class Worker {
    /** The future the result goes to (mFuture). */
    public final ResultFuture x = new ResultFuture();

    /** Holds the outcome of the work once it is known. */
    public static final class ResultFuture {
        private Object value;
        private Throwable failure;
        private boolean done;

        /** set: the work ended with the result; false if an outcome was already set. */
        public synchronized boolean j(Object result) {
            if (done) {
                return false;
            }
            value = result;
            done = true;
            notifyAll();
            return true;
        }

        /** setException: the work failed; false if an outcome was already set. */
        public synchronized boolean k(Throwable throwable) {
            if (done) {
                return false;
            }
            failure = throwable;
            done = true;
            notifyAll();
            return true;
        }
    }

    /** doWork: does the work on the calling thread and returns its result. */
    public abstract <R> R f();
}
