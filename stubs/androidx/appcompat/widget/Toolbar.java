// Stand-in for AndroidX appcompat's Toolbar, built on the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.MenuItemImpl;

/** The app bar of a screen: navigation button, title and action menu. */
public class Toolbar extends android.widget.Toolbar {
    /** Version mark of the class, read before its touch areas are set up. */
    public static final int v0 = 0;
    /** The navigation button once the toolbar has made it (mNavButtonView). */
    public ImageButton w;
    /** Keeps the menu item whose action view is expanded (mExpandedMenuPresenter). */
    public ExpandedActionViewMenuPresenter i0 = new ExpandedActionViewMenuPresenter();

    /** Remembers the menu item whose action view is expanded in the toolbar. */
    public static class ExpandedActionViewMenuPresenter {
        public MenuItemImpl currentExpandedItem;
    }

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        super.setNavigationOnClickListener(listener);
        findNavButton();
    }

    @Override
    public void setNavigationIcon(android.graphics.drawable.Drawable icon) {
        super.setNavigationIcon(icon);
        findNavButton();
    }

    private void findNavButton() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageButton) {
                w = (ImageButton) child;
                return;
            }
        }
    }

    /** shouldLayout: the view is a shown child of this toolbar. */
    public final boolean u(View view) {
        return view != null && view.getParent() == this && view.getVisibility() != View.GONE;
    }

    /** Collapses the expanded action view, if any. */
    public final void v() {
        collapseActionView();
    }
}
