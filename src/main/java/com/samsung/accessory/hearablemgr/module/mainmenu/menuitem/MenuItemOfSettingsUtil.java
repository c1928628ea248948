/*
 * Runs init or updateUI over an array of rows in array order. A null array or a null element
 * throws NullPointerException, after any earlier rows were already handled.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.view.View;

import androidx.annotation.NonNull;

public class MenuItemOfSettingsUtil
{
    public static void init(MenuItemOfSettings[] viewHolders, @NonNull View rootView)
    {
        for (MenuItemOfSettings item : viewHolders)
        {
            item.init(rootView);
        }
    }

    public static void updateUI(MenuItemOfSettings[] viewHolders)
    {
        for (MenuItemOfSettings item : viewHolders)
        {
            item.updateUI();
        }
    }
}
