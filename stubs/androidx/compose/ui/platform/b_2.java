// Stand-in for an AndroidX compose platform runnable (obfuscated name b_2 as the callers use it).
package androidx.compose.ui.platform;

/** Work a compose view posts to run later. */
public class b_2 {
    private final Runnable work;

    public b_2(Runnable work) {
        this.work = work;
    }

    /** Runs the work. */
    public final void m() {
        work.run();
    }
}
