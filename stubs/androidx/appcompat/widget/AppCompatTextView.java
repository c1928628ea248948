// Stand-in for AndroidX appcompat's AppCompatTextView, built on the platform TextView.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A themed text view. */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The vendor framework's button-shape call: with true the text gets a rounded, tinted shape
     * behind it so that it reads as a button; false leaves the background as it is.
     */
    public void semSetButtonShapeEnabled(boolean enabled) {
        if (enabled) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            shape.setColor(0x33808080);
            setBackground(shape);
        }
    }
}
