package jobs;

/**
 * Ids under which the app hands background work to the system job scheduler. Work enqueued for
 * one service must always use the same id.
 */
public final class JobIds {
    /** The instance callers read the ids from. */
    public static final JobIds registry = new JobIds();

    /** Id of the work that registers the earbuds with the software update server. */
    public final int registerJobId = 1001;

    private JobIds() {
    }
}
