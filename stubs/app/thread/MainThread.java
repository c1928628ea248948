// Stand-in for an outside library class under the obfuscated name the project uses: the main thread's id
package app.thread;

public class MainThread {
    public static final long ID = android.os.Looper.getMainLooper().getThread().getId();
}
