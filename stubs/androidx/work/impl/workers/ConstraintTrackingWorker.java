// Stand-in for AndroidX work's ConstraintTrackingWorker: runs another worker once its constraints are met.
package androidx.work.impl.workers;

/** Tracks the constraints of the work it delegates to. */
public class ConstraintTrackingWorker {
    /** Guards the state below (lock). */
    public final Object y = new Object();
    /** Whether the constraints became unmet while the work ran (areConstraintsUnmet). */
    public volatile boolean z;
    /** The future of this worker's result (future). */
    public futures.Completer A;
}
