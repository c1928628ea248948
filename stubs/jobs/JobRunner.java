// Stand-in for an outside library class under the obfuscated name the project uses: TaskRunner: hands queued jobs to its threads
package jobs;

public class JobRunner {
    public static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger("jobs.JobRunner");
    public permission.PermissionDialogListener backend;
    public final java.util.ArrayDeque<jobs.Job> ready = new java.util.ArrayDeque<>();
    public jobs.Job awaitJobToRun() { return ready.poll(); }
    public static void runJob(jobs.JobRunner runner, jobs.Job job) { job.body.run(); }
}
