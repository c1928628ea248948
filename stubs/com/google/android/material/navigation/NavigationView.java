// Stand-in for Material's NavigationView, built on the platform FrameLayout.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The side panel of a navigation drawer; it lays out the views placed in it. */
public class NavigationView extends FrameLayout {
    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
