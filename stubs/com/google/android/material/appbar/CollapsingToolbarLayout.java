// Stand-in for Material's CollapsingToolbarLayout, built on the platform FrameLayout.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The expanding part of an app bar that holds the toolbar. */
public class CollapsingToolbarLayout extends FrameLayout {
    /** The window insets last applied (lastInsets). */
    public Object T;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
