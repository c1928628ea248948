// Stand-in for Google's flexbox FlexboxLayout, built on the platform LinearLayout.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Lines its children up in a row. */
public class FlexboxLayout extends LinearLayout {
    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
