/*
 * Hierarchy listener for a CoordinatorLayout that forwards each child add and remove to layout.L,
 * but only when L is non-null.
 */
package app.coordinator;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener {
    public final CoordinatorLayout layout;

    public HierarchyChangeForwarder(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        if (this.layout.L != null) {
            this.layout.L.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        // On removal, layout.q(2) runs first, before any forwarding, whether or not L is set.
        this.layout.q(2);
        if (this.layout.L != null) {
            this.layout.L.onChildViewRemoved(parent, child);
        }
    }
}
