// Stand-in for an outside library class under the obfuscated name the project uses: WorkInfo.State
package app.jobs;

public enum JobState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;

    /** The job will not run again. */
    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
