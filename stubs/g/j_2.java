// Stand-in for AppCompat's per-activity delegate, AppCompatDelegate (obfuscated name g.j_2).
package g;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the support library's per-activity delegate (obfuscated name). Holds the app-wide
 * night mode and the set of live delegates that must re-apply it when it changes.
 */
public abstract class j_2 {
    /** App-wide night mode: -100 unspecified, -1 follow the system, 1 off, 2 on. */
    public static int u = -100;
    /** Lock guarding {@link #z}. */
    public static final Object A = new Object();
    /** Weak references to the delegates of the live activities. */
    public static final Set<WeakReference<j_2>> z = new LinkedHashSet<>();

    /** Adds a delegate to {@link #z}. */
    public static void register(j_2 delegate) {
        synchronized (A) {
            z.add(new WeakReference<>(delegate));
        }
    }

    /** Removes a delegate, and any cleared reference, from {@link #z}. */
    public static void unregister(j_2 delegate) {
        synchronized (A) {
            z.removeIf(ref -> ref.get() == null || ref.get() == delegate);
        }
    }
}
