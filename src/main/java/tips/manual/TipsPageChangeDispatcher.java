/*
 * Serves three roles picked by kind, each with a different target. Kind 0 drives a looping tips
 * pager in TipsAndUserManualActivity: it wraps the position at the edges, announces the page and
 * moves the indicator. Kind 1 fans each event out to a list of callbacks. Any other kind calls
 * b(false) on its target when the scroll state changes or a page is selected.
 */
package tips.manual;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import res.StringRes;

import ui.UiUtil;

import applog.AppLog;

import logging.Logger2;

import androidx.viewpager2.adapter.b_2;

import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class TipsPageChangeDispatcher extends OnPageChangeCallback {
    /**
     * Cast per kind: the activity for kind 0, an ArrayList of callbacks for kind 1, a b_2
     * otherwise.
     */
    public final Object target;
    public final int kind;

    // Kind 1 forwards every event to a list of registered callbacks.
    public TipsPageChangeDispatcher() {
        super();
        this.kind = 1;
        // Starts empty with room for three callbacks; the list is created here and belongs to this
        // instance.
        this.target = new ArrayList(3);
    }

    public TipsPageChangeDispatcher(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0:
                TipsAndUserManualActivity tipsAndUserManualActivity = (TipsAndUserManualActivity) this.target;
                // State 0 is ViewPager2.SCROLL_STATE_IDLE. The pages list repeats its second page
                // at the end and its second-to-last page at the start. On settling at either copy,
                // currentItem is reset to the real page and that index goes to viewPager.c: with 9
                // pages, index 8 maps to 1 and index 0 to 7.
                if (i == 0 && tipsAndUserManualActivity.currentItem == tipsAndUserManualActivity.pagerAdapter.pages.size() - 1) {
                    tipsAndUserManualActivity.currentItem = 1;
                    tipsAndUserManualActivity.viewPager.c(1, false);
                }
                if (i == 0 && tipsAndUserManualActivity.currentItem == 0) {
                    tipsAndUserManualActivity.currentItem = tipsAndUserManualActivity.pagerAdapter.pages.size() - 2;
                    tipsAndUserManualActivity.viewPager.c(tipsAndUserManualActivity.pagerAdapter.pages.size() - 2, false);
                }
                if (i == 0) {
                    // Passes currentItem and the page count minus 2, which leaves out the two
                    // copies, to the page_of_page string: 3 and 7 with 9 pages.
                    tipsAndUserManualActivity.viewPager.announceForAccessibility(tipsAndUserManualActivity.self.getString(StringRes.page_of_page, Integer.valueOf(tipsAndUserManualActivity.currentItem), Integer.valueOf(tipsAndUserManualActivity.pagerAdapter.pages.size() - 2)));
                }
                AppLog.logInt("onPageScrollStateChanged ", "Berry_TipsAndUserManualActivity", i);
                break;
            case 1:
                try {
                    // Callbacks get each event in list order.
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((OnPageChangeCallback) it.next()).onPageScrollStateChanged(i);
                    }
                    break;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                ((b_2) this.target).b(false);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float offset, int offsetPixels) {
        switch (this.kind) {
            case 0:
                Logger2.debug("Berry_TipsAndUserManualActivity", " onPageScrolled position() , positionOffset , positionOffsetPixels : " + i + "/" + offset + "/" + offsetPixels);
                return;
            case 1:
                try {
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((OnPageChangeCallback) it.next()).onPageScrolled(i, offset, offsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                // Other kinds ignore scroll progress.
                return;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                AppLog.logInt("onPageSelected() , position  : ", "Berry_TipsAndUserManualActivity", i);
                TipsAndUserManualActivity tipsAndUserManualActivity = (TipsAndUserManualActivity) this.target;
                int current = tipsAndUserManualActivity.currentItem;
                if (current == 0) {
                    tipsAndUserManualActivity.currentItem = tipsAndUserManualActivity.pagerAdapter.pages.size() - 2;
                } else if (current == tipsAndUserManualActivity.pagerAdapter.pages.size() - 1) {
                    tipsAndUserManualActivity.currentItem = 1;
                } else {
                    tipsAndUserManualActivity.currentItem = i;
                }
                // Works on the pager child at the selected position, then sets the page indicator
                // to that same position.
                UiUtil.traverseViews(tipsAndUserManualActivity.viewPager.getChildAt(i));
                Logger2.debug("Berry_TipsAndUserManualActivity", "setIndicatorPosition " + i);
                tipsAndUserManualActivity.pageIndicator.setPage(i);
                tipsAndUserManualActivity.currentItem = i;
                break;
            case 1:
                try {
                    Iterator it = ((ArrayList) this.target).iterator();
                    while (it.hasNext()) {
                        ((OnPageChangeCallback) it.next()).onPageSelected(i);
                    }
                    break;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            default:
                ((b_2) this.target).b(false);
                break;
        }
    }
}
