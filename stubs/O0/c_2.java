// Stand-in for AndroidX coordinatorlayout's CoordinatorLayout.Behavior (obfuscated name O0.c_2 as the callers use it).
package O0;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** What a child of a CoordinatorLayout does beyond plain layout; made from its layout_behavior. */
public abstract class c_2 {
    public c_2() {
    }

    public c_2(Context context, AttributeSet attrs) {
    }

    /** Called when the child this behavior belongs to has been laid out. */
    public void onAttachedToChild(View child) {
    }
}
