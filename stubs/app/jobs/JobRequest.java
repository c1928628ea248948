// Stand-in for an outside library class under the obfuscated name the project uses: WorkRequest
package app.jobs;

public class JobRequest {
    public final java.util.UUID id;
    public final app.jobs.WorkSpec spec;
    public final java.util.Set<?> tags;
    public JobRequest(java.util.UUID id, app.jobs.WorkSpec spec, java.util.Set<?> tags) { this.id = id; this.spec = spec; this.tags = tags; }
}
