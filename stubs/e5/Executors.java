// Stand-in for an outside library class under the obfuscated name the project uses: executors of the IPC client
package e5;

public class Executors {
    public Object c = java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
}
