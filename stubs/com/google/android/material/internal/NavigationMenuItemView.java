// Stand-in for Material's NavigationMenuItemView: one item of a navigation menu.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

/** Shows one menu item. */
public class NavigationMenuItemView extends TextView {
    private MenuItemImpl itemData;

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
