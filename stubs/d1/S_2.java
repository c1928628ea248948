// Stand-in for AndroidX core's ViewCompat as some callers name it (obfuscated name d1.S_2).
package d1;

import java.util.WeakHashMap;

/** View helpers; {@link #a} holds per-view state, loaded with the class. */
public final class S_2 {
    /** Per-view property animators (sViewPropertyAnimatorMap). */
    public static final WeakHashMap a = new WeakHashMap();

    private S_2() {
    }
}
