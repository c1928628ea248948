// Stand-in for AndroidX work's Worker: work that runs on a background thread and ends with a result.
package androidx.work;

/** A piece of background work; its result is handed to {@link #x}. */
public abstract class Worker {
    /** The future the result goes to (mFuture). */
    public final ResultFuture x = new ResultFuture();

    /** Holds the outcome of the work once it is known (a settable future). */
    public static final class ResultFuture extends b3.k_2<Object> {
        /** set: the work ended with the result; false if an outcome was already set. */
        public boolean j(Object result) {
            return l(result);
        }
    }

    /** doWork: does the work on the calling thread and returns its result. */
    public abstract <R> R f();
}
