// Stand-in for AndroidX recyclerview's StaggeredGridLayoutManager.
package androidx.recyclerview.widget;

/** Lines up items in staggered columns; here in one column or row, as the orientation gives. */
public class StaggeredGridLayoutManager extends LinearLayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(orientation);
    }

    /** checkForGaps: asks the list to lay out again so no gap stays between items. */
    public final void R0() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }
}
