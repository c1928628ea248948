// Stand-in for AndroidX core's ViewCompat.
package androidx.core.view;

import android.view.View;

/** View helpers. */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setAccessibilityDelegate(View view, AccessibilityDelegateCompat delegate) {
        view.setAccessibilityDelegate(delegate == null ? null : delegate.bridge);
    }
}
