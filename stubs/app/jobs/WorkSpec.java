// Stand-in for an outside library class under the obfuscated name the project uses: WorkSpec
package app.jobs;

/**
 * Unlike WorkManager's WorkSpec, this stub holds only fields and has no scheduling methods such as
 * isPeriodic or a next-run-time calculation.
 */
public class WorkSpec {
    public static final Object COMPANION = new Object();
    public String id;
    public app.jobs.JobState state = app.jobs.JobState.ENQUEUED;
    public String workerClassName;
    public String inputMergerClassName;
    public app.jobs.JobData input = app.jobs.JobData.EMPTY;
    public app.jobs.JobData output = app.jobs.JobData.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public app.jobs.JobConstraints constraints = app.jobs.JobConstraints.NONE;
    public int runAttemptCount;
    public int backoffPolicy;
    public long backoffDelayDuration = 30000L;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt = -1L;
    public boolean expedited;
    public int outOfQuotaPolicy;
    public int periodCount;
    public long nextScheduleTimeOverride = Long.MAX_VALUE;
    public int nextScheduleTimeOverrideGeneration;
    public int stopReason = -256;
    public WorkSpec(String id, String workerClassName) { this.id = id; this.workerClassName = workerClassName; this.inputMergerClassName = "androidx.work.OverwritingInputMerger";}
    /**
     * The last argument is ignored in this stub, and every field takes the value passed in.
     */
    public WorkSpec(String id, app.jobs.JobState state, String workerClassName, String inputMergerClassName, app.jobs.JobData input, app.jobs.JobData output, long initialDelay, long intervalDuration, long flexDuration, app.jobs.JobConstraints constraints, int runAttemptCount, int backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, long minimumRetentionDuration, long scheduleRequestedAt, boolean expedited, int outOfQuotaPolicy, int periodCount, long nextScheduleTimeOverride, int nextScheduleTimeOverrideGeneration, int stopReason, int unusedFlags) { this.id = id; this.state = state; this.workerClassName = workerClassName; this.inputMergerClassName = inputMergerClassName; this.input = input; this.output = output; this.initialDelay = initialDelay; this.intervalDuration = intervalDuration; this.flexDuration = flexDuration; this.constraints = constraints; this.runAttemptCount = runAttemptCount; this.backoffPolicy = backoffPolicy; this.backoffDelayDuration = backoffDelayDuration; this.lastEnqueueTime = lastEnqueueTime; this.minimumRetentionDuration = minimumRetentionDuration; this.scheduleRequestedAt = scheduleRequestedAt; this.expedited = expedited; this.outOfQuotaPolicy = outOfQuotaPolicy; this.periodCount = periodCount; this.nextScheduleTimeOverride = nextScheduleTimeOverride; this.nextScheduleTimeOverrideGeneration = nextScheduleTimeOverrideGeneration; this.stopReason = stopReason;}
}
