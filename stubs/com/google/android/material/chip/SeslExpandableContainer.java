// Stand-in for the vendor Material fork's SeslExpandableContainer, built on the platform LinearLayout.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Shows its first child always and the others only while expanded. */
public class SeslExpandableContainer extends LinearLayout {
    /** Whether the container is expanded (mIsExpanded). */
    public boolean x;

    public SeslExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the children after the first to match {@link #x}. */
    public final void a() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(x ? View.VISIBLE : View.GONE);
        }
    }
}
