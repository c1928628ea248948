// Stand-in for AndroidX work's Processor, which runs the workers of the work database.
package database;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

public final class JobProcessor {
    public final Context context;
    public final Object configuration;
    public final Object taskExecutor;
    public final WorkDatabase database;

    public JobProcessor(Context context, Object configuration, Object taskExecutor, WorkDatabase database) {
        this.context = context;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.database = database;
    }
}
