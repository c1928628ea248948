// Stand-in for an outside library class under the obfuscated name the project uses: WorkInfo.State
package app.jobs;

public enum JobState {
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED;
}
