// Stand-in for an outside library class under the obfuscated name the project uses: Continuation: the next step once a task finished
package app.concurrent;

public interface TaskContinuation {
    Object getToken(app.concurrent.PendingTask task) throws Exception;
}
