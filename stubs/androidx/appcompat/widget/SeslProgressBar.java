// Stand-in for the vendor appcompat fork's SeslProgressBar, built on the platform ProgressBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A progress bar or spinner. */
public class SeslProgressBar extends ProgressBar {
    public SeslProgressBar(Context context) {
        super(context);
    }

    /** The drawable shown while progress is indeterminate (mCurrentDrawable). */
    public Drawable W;

    public SeslProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        W = getIndeterminateDrawable();
    }
}
