/*
 * Pager callback that records the latest selected page and passes it to the app bar's indicator
 * only when the scroll state changes. Nothing is passed while the delete animation is running.
 */
package app.ui.view;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import com.google.android.material.appbar.model.view.BasicViewPagerAppBarView;

import indicator.PageIndicator;

public final class IndicatorPageChangeListener extends OnPageChangeCallback {
    public final BasicViewPagerAppBarView appBarView;
    /**
     * Starts at 0, so a state change before any selection marks the first dot.
     */
    private int selectedPosition;

    public IndicatorPageChangeListener(BasicViewPagerAppBarView appBarView) {
        this.appBarView = appBarView;
    }

    @Override // app.pager.OnPageChangeCallback
    public final void onPageSelected(int position) {
        this.selectedPosition = position;
    }

    @Override // app.pager.OnPageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        // While the delete animation runs, the stored position is kept but not applied; the next
        // state change after the flag clears applies it.
        if (this.appBarView.isDeleteAnimatorRunning) {
            return;
        }
        PageIndicator indicator = this.appBarView.getIndicator();
        if (indicator != null) {
            indicator.setSelectedPosition(this.selectedPosition);
        }
    }
}
