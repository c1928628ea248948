// Stand-in for AndroidX appcompat's AppCompatSpinner, built on the platform Spinner.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.Spinner;

/** A themed drop-down list. */
public class AppCompatSpinner extends Spinner {
    /** The layout listener that keeps the drop-down placed while it shows (mGlobalLayoutListener). */
    public ViewTreeObserver.OnGlobalLayoutListener D;

    public AppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
