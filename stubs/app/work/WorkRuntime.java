// Stand-in for AndroidX work's WorkManagerImpl: the parts the work runtime is made of.
package app.work;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * Only holds the parts it is given, with none of WorkManagerImpl's methods for enqueuing or
 * cancelling work.
 */
public final class WorkRuntime {
    public final Context context;
    public final Object configuration;
    public final Object taskExecutor;
    public final WorkDatabase workDatabase;
    public final List<?> schedulers;
    public final Object processor;
    public final Object trackers;

    public WorkRuntime(Context context, Object configuration, Object taskExecutor, WorkDatabase workDatabase, List<?> schedulers,
            Object processor, Object trackers) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.workDatabase = workDatabase;
        this.schedulers = schedulers;
        this.processor = processor;
        this.trackers = trackers;
    }
}
