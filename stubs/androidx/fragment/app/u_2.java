// Stand-in for AndroidX fragment's FragmentController (obfuscated name u_2 as the callers use it).
package androidx.fragment.app;

/** Gives the host activity access to its fragment manager. */
public class u_2 {
    /** The fragment manager (mHost.mFragmentManager). */
    public final FragmentManager H;

    public u_2(FragmentManager manager) {
        this.H = manager;
    }
}
