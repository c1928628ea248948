// Stand-in for an outside library class under the obfuscated name the project uses: OnCompleteListener
package tasks;

public interface TaskListener {
    void execute(tasks.TaskResult taskResult);
}
