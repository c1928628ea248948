// Stand-in for an outside library class under the obfuscated name the project uses: settable future (AbstractFuture): holds a value, a failure or a cancellation
package futures;

public class Completer {
    public volatile Object state;
    public synchronized boolean set(Object value) { if (state != null) return false; state = value; notifyAll(); return true; }
    public synchronized boolean fail(results.FailureResult failure) { if (state != null) return false; state = failure; notifyAll(); return true; }
    /** Settles the future with the exception a waiter then gets. */
    public synchronized boolean setException(Throwable t) { if (state != null) return false; state = t; notifyAll(); return true; }
    public synchronized boolean cancel(boolean interrupt) { if (state != null) return false; state = new futures.CancelledResult(interrupt); notifyAll(); return true; }
}
