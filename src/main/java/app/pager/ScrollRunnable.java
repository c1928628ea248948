/*
 * Scrolls a RecyclerView when run. Mode 0, from the PagerRecyclerView constructor, passes the
 * stored position to G0; mode 1, from the plain RecyclerView constructor, always targets position
 * 0, using a PageSmoothScroller when the layout manager is a LinearLayoutManager and the manager's
 * N0 otherwise.
 */
package app.pager;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.TargetScroller;
import app.scroll.PageSmoothScroller;

public final class ScrollRunnable implements Runnable {
    // 0: jump to the position, 1: smooth scroll to it
    public final int mode;
    public final int position;
    public final RecyclerView recyclerView;

    public ScrollRunnable(int position, PagerRecyclerView recyclerView) {
        this.mode = 0;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // Any mode other than 0 takes the smooth path; only the two constructors set mode, to 0 or
        // 1.
        switch (this.mode) {
            case 0:
                RecyclerView recyclerView = this.recyclerView;
                recyclerView.G0(this.position);
                return;
            default:
                RecyclerView recyclerView2 = this.recyclerView;
                // With the view's Q flag set, a mode-1 run does nothing.
                if (!recyclerView2.Q) {
                    androidx.recyclerview.widget.a_2 layoutManager = recyclerView2.G;
                    // Without a layout manager there is nothing to drive the scroll, so the run
                    // only logs.
                    if (layoutManager == null) {
                        Log.e("SeslRecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        return;
                    }
                    int position = this.position;
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        layoutManager.N0(recyclerView2, position);
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // D0 is called on the view, and the target is set on the new scroller, before
                    // O0 receives it.
                    TargetScroller smoothScroller = new PageSmoothScroller(linearLayoutManager, recyclerView2.getContext(), 1);
                    recyclerView2.D0();
                    smoothScroller.targetPosition = position;
                    linearLayoutManager.O0(smoothScroller);
                    Log.d("SeslLinearLayoutManager", "smoothScroller2");
                    return;
                }
                return;
        }
    }

    public ScrollRunnable(RecyclerView recyclerView) {
        this.mode = 1;
        this.recyclerView = recyclerView;
        this.position = 0;
    }
}
