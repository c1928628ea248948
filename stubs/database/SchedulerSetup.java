// Stand-in for AndroidX work's scheduler setup: the schedulers the runtime starts with.
package database;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SchedulerSetup {
    public interface Factory {
        List<Object> create(Context context, Object configuration, Object taskExecutor, Object database, Object trackers, Object processor);
    }

    private SchedulerSetup() {
    }

    /** No scheduler of the platform's job service is set up here. */
    public static final Factory factory = (context, configuration, taskExecutor, database, trackers, processor) -> new ArrayList<>();
}
