// Stand-in for AndroidX fragment's BackStackRecord, the FragmentTransaction (obfuscated name a_2 as the callers use it).
package androidx.fragment.app;

import java.util.ArrayList;

/** A set of fragment adds and removes that the manager runs when it is committed. */
public class a_2 {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int command;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(int command, Fragment fragment, int containerId, String tag) {
            this.command = command;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final ArrayList<Op> ops = new ArrayList<>();
    private final FragmentManager manager;

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** doAddOp: adds (command 1) or removes (3) the fragment, shown in the given container. */
    public void g(int containerId, Fragment fragment, String tag, int command) {
        ops.add(new Op(command, fragment, containerId, tag));
    }

    /** commit: hands the transaction to the manager, which runs it once the host is created. */
    public int d() {
        manager.enqueue(this);
        return 0;
    }
}
