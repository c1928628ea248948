// Stand-in for Firebase messaging's download runnable: runs an ImageDownload into a TaskSource.
package common;

import tasks.TaskSource;

/** Runs the download on an executor and hands its outcome to the task source. */
public class TaskRunnable implements Runnable {
    private final ImageDownload download;
    public final int kind;
    private final TaskSource source;

    public TaskRunnable(ImageDownload download, int kind, TaskSource source) {
        this.download = download;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            source.setResult(download.blockingDownload());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
