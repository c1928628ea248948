// Stand-in for an outside library class under the obfuscated name the project uses: WorkManager Constraints
package app.jobs;

/**
 * Unlike WorkManager's Constraints, this stub has no required network type and no storage-not-low
 * flag.
 */
public class JobConstraints {
    public static final app.jobs.JobConstraints NONE = new app.jobs.JobConstraints();
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public java.util.Set<Object> contentUriTriggers = new java.util.HashSet<>();
    public JobConstraints() { }
    public JobConstraints(app.jobs.JobConstraints other) { this.requiresBatteryNotLow = other.requiresBatteryNotLow; this.requiresCharging = other.requiresCharging; this.requiresDeviceIdle = other.requiresDeviceIdle; this.contentUriTriggers = new java.util.HashSet<>(other.contentUriTriggers);}
    public boolean hasContentUriTriggers() { return !contentUriTriggers.isEmpty(); }
}
