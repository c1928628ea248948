// Stand-in for AndroidX fragment's menu provider of a FragmentManager (obfuscated name A_2 as the
// callers use it): the activity's menu host asks the manager's fragments through it.
package androidx.fragment.app;

/** Connects a fragment manager to its activity's menu host. */
public class A_2 {
    /** The fragment manager. */
    public final FragmentManager a;

    public A_2(FragmentManager manager) {
        this.a = manager;
    }
}
