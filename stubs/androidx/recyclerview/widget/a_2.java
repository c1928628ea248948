// Stand-in for AndroidX recyclerview's RecyclerView.LayoutManager (obfuscated name a_2 as some callers use it;
// RecyclerView.LayoutManager is the same class under its real name).
package androidx.recyclerview.widget;

import android.view.View;

/** Decides the direction in which a {@link RecyclerView} lines up its items. */
public abstract class a_2 {
    /** The list this manager lays out, once set on it. */
    public RecyclerView recyclerView;

    /** getPosition: the adapter position of an item view of the list, or -1. */
    public static int S(View view) {
        RecyclerView.ViewHolder holder = RecyclerView.Y(view);
        return holder == null ? -1 : holder.position;
    }

    /** The orientation the list lines up its items in: {@link RecyclerView#VERTICAL} or HORIZONTAL. */
    public int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    public boolean canScrollVertically() {
        return p();
    }

    public boolean canScrollHorizontally() {
        return o();
    }

    /** canScrollVertically: a vertical list can. */
    public boolean p() {
        return getOrientation() == RecyclerView.VERTICAL;
    }

    /** canScrollHorizontally: a horizontal list can. */
    public boolean o() {
        return getOrientation() == RecyclerView.HORIZONTAL;
    }

    /** getLayoutDirection of the list: 1 right to left. */
    public final int R() {
        return recyclerView == null ? View.LAYOUT_DIRECTION_LTR : recyclerView.getLayoutDirection();
    }

    public int getItemCount() {
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
