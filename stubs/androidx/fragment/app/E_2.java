// Stand-in for AndroidX fragment's FragmentManager.LaunchedFragmentInfo (obfuscated name E_2 as the callers use it).
package androidx.fragment.app;

/** Which fragment started an activity for a result, and with which request code. */
public final class E_2 {
    /** The fragment's unique id. */
    public final String t;
    /** The request code. */
    public final int u;

    public E_2(String who, int requestCode) {
        this.t = who;
        this.u = requestCode;
    }
}
