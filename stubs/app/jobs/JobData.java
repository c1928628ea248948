// Stand-in for an outside library class under the obfuscated name the project uses: WorkManager Data
package app.jobs;

public class JobData {
    public static final app.jobs.JobData EMPTY = new app.jobs.JobData(new java.util.HashMap<String, Object>());
    public final java.util.Map<String, Object> values;
    public JobData(java.util.Map<String, Object> values) { this.values = new java.util.HashMap<>(values);}
    public JobData(app.jobs.JobData other) { this.values = new java.util.HashMap<>(other.values);}
}
