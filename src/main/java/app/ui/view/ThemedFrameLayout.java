/*
 * Base FrameLayout whose subclasses must implement updateResource to reapply resources from a
 * given context.
 */
package app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class ThemedFrameLayout extends FrameLayout {

    public ThemedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void updateResource(Context packageContext);
}
