// Stand-in for an outside library class under the obfuscated name the project uses: a finished task's outcome (Task)
package tasks;

public abstract class TaskResult {
    public abstract boolean isSuccessful();
    public abstract Exception getException();
    public abstract Object getResult();
}
