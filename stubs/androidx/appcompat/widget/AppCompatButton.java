// Stand-in for AndroidX appcompat's AppCompatButton, built on the platform Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/** A themed button. */
public class AppCompatButton extends Button {
    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The vendor framework's button-shape call: with true the button gets a rounded, tinted shape
     * behind its text; false leaves the background as it is.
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
