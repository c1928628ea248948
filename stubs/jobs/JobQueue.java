// Stand-in for an outside library class under the obfuscated name the project uses: TaskQueue of a job runner
package jobs;

public class JobQueue {
    public final String name;
    public JobQueue(String name) { this.name = name; }
}
