package ui;

import android.view.View;

import com.samsung.accessory.hearablemgr.common.ui.PageTextIndicatorView;

/**
 * The arrows of a PageTextIndicatorView: direction 0 goes to the previous page, 1 to the next. The
 * indicator wraps around, and its page listener hears the new page.
 */
public final class PageClickListener implements View.OnClickListener {
    public final PageTextIndicatorView indicator;
    public final int direction;

    public PageClickListener(PageTextIndicatorView indicator, int direction) {
        this.indicator = indicator;
        this.direction = direction;
    }

    @Override
    public final void onClick(View view) {
        PageTextIndicatorView indicator = this.indicator;
        indicator.setPage(this.direction == 0 ? indicator.getCurrentPage() - 1 : indicator.getCurrentPage() + 1);
        PageChangeListener listener = indicator.getPageListener();
        if (listener != null) {
            listener.onPageChanged(indicator.getCurrentPage());
        }
    }
}
