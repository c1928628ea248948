// Stand-in for AndroidX core's AccessibilityDelegateCompat.
package androidx.core.view;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Lets a view's accessibility information be changed; installed with {@link ViewCompat}. */
public class AccessibilityDelegateCompat {
    /**
     * Forwards only node-info setup; the AndroidX bridge also forwards events, actions and other
     * delegate calls.
     */
    final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            AccessibilityDelegateCompat.this.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoCompat(info));
        }
    };

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        View.AccessibilityDelegate platform = new View.AccessibilityDelegate();
        platform.onInitializeAccessibilityNodeInfo(host, info.unwrap());
    }
}
