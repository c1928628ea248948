// Stand-in for AndroidX appcompat's ActionMenuView: the row of action items in a toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Lays out a toolbar's action items in a row. */
public class ActionMenuView extends LinearLayout {
    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
