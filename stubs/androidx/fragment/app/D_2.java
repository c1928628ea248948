// Stand-in for an AndroidX activity-result contract (obfuscated name D_2 as the callers use it): start an activity for its result.
package androidx.fragment.app;

/** Starts the given intent and hands back the activity's result as it came. */
public final class D_2 {
    public D_2(int kind) {
    }

    public D_2(boolean kind) {
    }
}
