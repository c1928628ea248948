/*
 * Snap helper for a ViewPager2 that returns no snap view, null, while the pager's scroll tracker
 * has snapping suppressed; otherwise the base lookup decides.
 */
package app.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.recycler.SnapHelperBase;

public final class PagerSnapHelper extends SnapHelperBase {
    public final ViewPager2 pager;

    public PagerSnapHelper(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final View e(androidx.recyclerview.widget.a_2 layoutManager) {
        if (((ScrollTracker) this.pager.G.u).snapSuppressed) {
            return null;
        }
        return super.e(layoutManager);
    }
}
