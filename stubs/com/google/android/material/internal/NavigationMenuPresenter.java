// Stand-in for Material's NavigationMenuPresenter: shows a navigation menu and marks the chosen item.
package com.google.android.material.internal;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/** Puts the items of a menu into a navigation list and keeps the checked one. */
public class NavigationMenuPresenter {
    /** The menu shown (menu). */
    public MenuBuilder menu;
    /** The list adapter of the menu (adapter). */
    public NavigationMenuAdapter adapter;

    /** The list of menu items, with the checked one. */
    public static class NavigationMenuAdapter {
        /** While true, changes of the menu do not refresh the list. */
        public boolean updateSuspended;
        private MenuItemImpl checkedItem;

        public void setCheckedItem(MenuItemImpl item) {
            checkedItem = item;
        }
    }

    /** Refreshes the list from the menu; the menu here is shown by no list view, so nothing is redrawn. */
    public void updateMenuView() {
    }
}
