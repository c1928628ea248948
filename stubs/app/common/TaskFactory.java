// Stand-in for an outside library class under the obfuscated name the project uses: Tasks.forResult
package app.common;

public class TaskFactory {
    public static app.concurrent.PendingTask completed(Object result) { return (executor, continuation) -> app.common.TaskFactory.completed(result); }
}
