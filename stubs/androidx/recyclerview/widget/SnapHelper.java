// Stand-in for AndroidX recyclerview's SnapHelper (also named recycler.SnapLocator by some callers).
package androidx.recyclerview.widget;

import android.view.View;

/** Finds the item a list has come to rest on. */
public abstract class SnapHelper {
    protected RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** attachToRecyclerView under its short name. */
    public final void a(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    /** The item view the list rests on, or null when it shows none. */
    public abstract View findSnapView(a_2 layoutManager);
}
