// Stand-in for AndroidX appcompat's MenuItemImpl: one item of a menu (also named menu.MenuEntry by some callers).
package androidx.appcompat.view.menu;

import android.view.View;

/** A menu item that may be checkable and may have an action view that expands. */
public class MenuItemImpl {
    private boolean checkable;
    private View actionView;
    private boolean expanded;

    public boolean isCheckable() {
        return checkable;
    }

    /** Collapses the item's action view; false when there was nothing expanded. */
    public boolean collapseActionView() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        if (actionView != null) {
            actionView.setVisibility(View.GONE);
        }
        return true;
    }
}
