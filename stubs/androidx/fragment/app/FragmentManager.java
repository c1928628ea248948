// Stand-in for AndroidX fragment's FragmentManager (also named I_2 by some callers).
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Keeps the fragments of one activity, puts their views into their containers and moves them
 * along with the activity's lifecycle: 0 created, 1 started, 2 resumed.
 */
public class FragmentManager {
    /** Requests started for a result by fragments, newest last (mLaunchedFragments). */
    public final ArrayDeque<E_2> F = new ArrayDeque<>();
    /** The added fragments (mFragmentStore). */
    public final Store c = new Store();
    final Activity host;
    private final ArrayList<a_2> pending = new ArrayList<>();
    private int hostState = -1;

    /** The fragments a manager holds, looked up by their unique id. */
    public static final class Store {
        final ArrayList<Fragment> added = new ArrayList<>();

        public Fragment findFragment(String who) {
            for (Fragment fragment : added) {
                if (fragment.who.equals(who)) {
                    return fragment;
                }
            }
            return null;
        }
    }

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** The menu changed: the host activity builds its options menu again. */
    public void t() {
        host.invalidateOptionsMenu();
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : c.added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    void enqueue(a_2 transaction) {
        pending.add(transaction);
        if (hostState >= 0) {
            A(true);
        }
    }

    /** execPendingActions: runs the committed transactions. */
    public boolean A(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            a_2 transaction = pending.remove(0);
            for (a_2.Op op : transaction.ops) {
                if (op.command == a_2.OP_REMOVE) {
                    remove(op.fragment);
                } else {
                    add(op.fragment, op.containerId, op.tag);
                }
            }
        }
        return ran;
    }

    /** Runs the committed transactions now (as {@link #A}). */
    public boolean R() {
        return A(true);
    }

    void add(Fragment fragment, int containerId, String tag) {
        fragment.manager = this;
        fragment.host = host;
        fragment.containerId = containerId;
        fragment.tag = tag;
        c.added.add(fragment);
        ViewGroup container = containerId != 0 ? (ViewGroup) host.findViewById(containerId) : null;
        create(fragment, container);
        if (container != null && fragment.c0 != null) {
            container.addView(fragment.c0);
        }
        moveTo(fragment, 0, hostState);
    }

    /** Attaches, creates and makes the view of a fragment, not yet adding it to any parent. */
    void create(Fragment fragment, ViewGroup container) {
        fragment.manager = this;
        fragment.host = host;
        fragment.onAttach(host);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.c0 = view;
        if (view != null) {
            fragment.onViewCreated(view, null);
        }
    }

    void remove(Fragment fragment) {
        moveTo(fragment, hostState, 0);
        fragment.onDestroyView();
        fragment.onDestroy();
        if (fragment.c0 != null && fragment.c0.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.c0.getParent()).removeView(fragment.c0);
        }
        c.added.remove(fragment);
    }

    static void moveTo(Fragment fragment, int from, int to) {
        for (int state = from; state < to; state++) {
            if (state == 0) {
                fragment.onStart();
            } else if (state == 1) {
                fragment.onResume();
            }
        }
        for (int state = from; state > to; state--) {
            if (state == 2) {
                fragment.onPause();
            } else if (state == 1) {
                fragment.onStop();
            }
        }
    }

    /** Called by the host activity as it moves through created (0), started (1), resumed (2). */
    void dispatchState(int state) {
        int old = Math.max(hostState, 0);
        hostState = state;
        for (Fragment fragment : new ArrayList<>(c.added)) {
            moveTo(fragment, old, state);
        }
        A(true);
    }

    void dispatchDestroy() {
        for (Fragment fragment : new ArrayList<>(c.added)) {
            remove(fragment);
        }
        hostState = -1;
    }
}
