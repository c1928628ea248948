/*
 * Lays out ViewPager2 pages as a LinearLayoutManager bound to its pager: extra layout space
 * follows the offscreen page limit, item node info records each page's position by orientation,
 * and a pager hook may run before scrolling.
 */
package app.pager;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.iteminfo.ItemInfo;
import app.nodeinfo.NodeInfo;
import app.recycler.RecyclerState;
import app.recycler.ViewRecycler;

public final class PagerLayoutManager extends LinearLayoutManager {
    public final ViewPager2 pager;

    public PagerLayoutManager(ViewPager2 viewPager2) {
        super(1);
        this.pager = viewPager2;
    }

    @Override
    public final boolean A0(RecyclerView recyclerView, View view, Rect rect, boolean scrollNow, boolean checkVisible) {
        // Returns false for every view and rectangle.
        return false;
    }

    @Override
    public final int C0(int i, ViewRecycler recycler, RecyclerState state) {
        ViewPager2 viewPager2 = this.pager;
        // With the pager's Q flag set, ViewPager2.a runs on the pager before the superclass
        // handles the same arguments.
        if (viewPager2.Q) {
            ViewPager2.a(viewPager2);
        }
        return super.C0(i, recycler, state);
    }

    @Override
    public final void Q0(RecyclerState state, int[] extraSpace) {
        ViewPager2 viewPager2 = this.pager;
        int pageLimit = viewPager2.getOffscreenPageLimit();
        // -1 is ViewPager2's default with no limit, left to the superclass; otherwise each side
        // gets limit pages, e.g. page size 1080 and limit 2 give 2160 before and after.
        if (pageLimit == -1) {
            super.Q0(state, extraSpace);
            return;
        }
        int pageSize = viewPager2.getPageSize() * pageLimit;
        extraSpace[1] = pageSize;
        extraSpace[0] = pageSize;
    }

    @Override
    public final void g0(ViewRecycler recycler, RecyclerState state, NodeInfo info) {
        super.g0(recycler, state, info);
        this.pager.M.getClass();
    }

    @Override
    public final void i0(ViewRecycler recycler, RecyclerState state, View view, NodeInfo info) {
        int m;
        int i;
        ViewPager2 viewPager = (ViewPager2) this.pager.M.w;
        // Orientation 1 (vertical) puts the a_2.S value in create's second argument, orientation 0
        // (horizontal) in its fourth; the other stays 0.
        if (viewPager.getOrientation() == 1) {
            viewPager.z.getClass();
            m = androidx.recyclerview.widget.a_2.S(view);
        } else {
            m = 0;
        }
        if (viewPager.getOrientation() == 0) {
            viewPager.z.getClass();
            i = androidx.recyclerview.widget.a_2.S(view);
        } else {
            i = 0;
        }
        info.setItemInfo(ItemInfo.create(false, m, 1, i, 1, false));
    }

    @Override
    public final boolean u0(ViewRecycler recycler, RecyclerState state, int i, Bundle bundle) {
        this.pager.M.getClass();
        return super.u0(recycler, state, i, bundle);
    }
}
