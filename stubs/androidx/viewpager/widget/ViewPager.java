// Stand-in for AndroidX viewpager's ViewPager, built on the platform FrameLayout.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A pager whose scroll state settles back to idle after a page change. */
public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;
    private int scrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    /** populate: lays out the pages again. */
    public final void o() {
        requestLayout();
    }
}
