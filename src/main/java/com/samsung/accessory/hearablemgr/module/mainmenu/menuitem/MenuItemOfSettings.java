/*
 * Contract for one settings row: init binds it to the inflated layout, and updateUI refreshes it.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.view.View;

import androidx.annotation.NonNull;

public interface MenuItemOfSettings
{
    void init(@NonNull View rootView);
    void updateUI();
}
