// Stand-in for the vendor Material fork's BasicViewPagerAppBarView.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.util.AttributeSet;

/** App bar cards in a pager, moved to a page from outside. */
public class BasicViewPagerAppBarView extends ViewPagerAppBarView {
    public BasicViewPagerAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the card at the position. */
    public static void a(BasicViewPagerAppBarView view, int position) {
        view.getViewpager().setCurrentItem(position);
    }
}
