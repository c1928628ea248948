// Stand-in for an outside library class under the obfuscated name the project uses: Task: a result that arrives later
package app.concurrent;

public interface PendingTask {
    app.concurrent.PendingTask continueWith(java.util.concurrent.Executor executor, Object continuation);
}
