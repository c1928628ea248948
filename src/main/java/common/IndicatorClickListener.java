package common;

import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;

import ui.PageChangeListener;

/**
 * Kind 5: a page chosen on the tips page indicator is shown in the pager. Pages count from 1,
 * which is also the pager position of the first real page (position 0 is the wrap copy).
 */
public final class IndicatorClickListener implements PageChangeListener {
    public final int kind;
    public final TipsAndUserManualActivity activity;

    public IndicatorClickListener(int kind, TipsAndUserManualActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int page) {
        this.activity.viewPager.setCurrentItem(page);
    }
}
