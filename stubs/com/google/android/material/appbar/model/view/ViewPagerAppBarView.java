// Stand-in for the vendor Material fork's ViewPagerAppBarView: app bar cards in a pager.
package com.google.android.material.appbar.model.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/** Shows app bar cards one at a time in a pager. */
public class ViewPagerAppBarView extends LinearLayout {
    private final ViewPager2 viewpager;

    public ViewPagerAppBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        viewpager = new ViewPager2(context);
        addView(viewpager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public ViewPager2 getViewpager() {
        return viewpager;
    }
}
