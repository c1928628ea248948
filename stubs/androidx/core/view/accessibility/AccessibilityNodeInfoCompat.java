// Stand-in for AndroidX core's AccessibilityNodeInfoCompat, wrapping the platform AccessibilityNodeInfo.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** What accessibility services learn about a view. */
public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    /** An action a service may perform on the view. */
    public static class AccessibilityActionCompat {
        /**
         * This stub defines only the two scroll actions; AndroidX's AccessibilityActionCompat has
         * a constant for each standard accessibility action.
         */
        public static final AccessibilityActionCompat ACTION_SCROLL_FORWARD =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        public static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);

        final AccessibilityNodeInfo.AccessibilityAction action;

        AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction action) {
            this.action = action;
        }
    }

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public AccessibilityNodeInfo unwrap() {
        return info;
    }

    public void setScrollable(boolean scrollable) {
        info.setScrollable(scrollable);
    }

    public void addAction(AccessibilityActionCompat action) {
        info.addAction(action.action);
    }
}
