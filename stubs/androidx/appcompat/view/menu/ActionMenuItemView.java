// Stand-in for AndroidX appcompat's ActionMenuItemView: one action item shown in a toolbar.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** An action item of a toolbar, shown as its title. */
public class ActionMenuItemView extends TextView {
    public ActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the item needs room for an overflow button next to it: a plain item does not. */
    public boolean o() {
        return false;
    }
}
