package jobs;

/** Ids of the app's scheduled jobs. */
public final class JobIds {
    public final int registerJobId;

    private JobIds(int registerJobId) {
        this.registerJobId = registerJobId;
    }

    public static final JobIds registry = new JobIds(1001);
}
