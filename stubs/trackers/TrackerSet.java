// Stand-in for AndroidX work's constraint trackers (battery, storage, network).
package trackers;

import android.content.Context;

public final class TrackerSet {
    public final Context context;
    public final Object taskExecutor;

    public TrackerSet(Context context, Object taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
