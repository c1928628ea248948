// Stand-in for Material's SnackbarContentLayout: the message and action of a snackbar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message with an action button beside it. */
public class SnackbarContentLayout extends LinearLayout {
    /** The message (messageView). */
    public final TextView y;
    /** The action button (actionView). */
    public final Button u;

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        y = new TextView(context);
        u = new Button(context);
        addView(y, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(u);
    }
}
