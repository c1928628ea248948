// Stand-in for the vendor appcompat fork's SeslToggleSwitch: the switch inside a SeslSwitchBar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The toggle of a switch bar. */
public class SeslToggleSwitch extends SwitchCompat {
    public SeslToggleSwitch(Context context) {
        super(context);
    }

    public SeslToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
