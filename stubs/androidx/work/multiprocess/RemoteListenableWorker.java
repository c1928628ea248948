// Stand-in for AndroidX work's RemoteListenableWorker.
package androidx.work.multiprocess;

public class RemoteListenableWorker {
}
