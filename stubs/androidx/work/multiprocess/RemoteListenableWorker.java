// Stand-in for AndroidX work's RemoteListenableWorker: work that runs in another process.
package androidx.work.multiprocess;

/** A worker run by a service in another process, named by its component. */
public class RemoteListenableWorker {
    /** The parameters of the work (mWorkerParameters). */
    public Object x;
}
