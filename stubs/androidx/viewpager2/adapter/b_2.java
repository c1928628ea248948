// Stand-in for AndroidX viewpager2's FragmentStateAdapter.FragmentMaxLifecycleEnforcer (obfuscated name b_2 as the callers use it).
package androidx.viewpager2.adapter;

import androidx.viewpager2.widget.ViewPager2;

/** Keeps the fragment of a pager's current page the one that is shown. */
public class b_2 {
    private final ViewPager2 pager;
    private int shownItem = -1;

    public b_2(ViewPager2 pager) {
        this.pager = pager;
    }

    /** updateFragmentMaxLifecycle: shows the current page again if it changed, or when forced. */
    public final void b(boolean force) {
        int current = pager.getCurrentItem();
        if (force || current != shownItem) {
            shownItem = current;
            pager.showPage();
        }
    }
}
