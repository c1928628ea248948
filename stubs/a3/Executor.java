// Stand-in for an outside library class under the obfuscated name the project uses: TaskExecutor
package a3;

public interface Executor {
    void a(Runnable task);
}
