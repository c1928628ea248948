// Stand-in for the job library's foreground updater (the project names it ForegroundUpdater): the job store to check a job with and the processor that takes its foreground info.
package app.welnetix.handler;

import androidx.work.impl.WorkDatabase;

import app.log.WorkProgressTracker;

public class ForegroundUpdater {
    public final WorkDatabase.WorkSpecDao workSpecDao;
    public final WorkProgressTracker taskExecutor;

    public ForegroundUpdater(WorkDatabase.WorkSpecDao workSpecDao, WorkProgressTracker taskExecutor) {
        this.workSpecDao = workSpecDao;
        this.taskExecutor = taskExecutor;
    }
}
