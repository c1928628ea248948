// Stand-in for an outside library class under the obfuscated name the project uses: a queued job
package jobs;

public class Job {
    public jobs.JobQueue queue;
    public Runnable body;
    public Job(jobs.JobQueue queue, Runnable body) { this.queue = queue; this.body = body; }
}
