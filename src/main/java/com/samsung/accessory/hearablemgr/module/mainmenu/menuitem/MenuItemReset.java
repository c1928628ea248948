/*
 * Binds the reset-earbuds row. Its click records an analytics event, then passes the clicked view
 * and the core service's current device info to the hosting SettingsActivity's alertDialog. The
 * row never sets its own visibility, and updateUI does nothing.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import ui.ViewClickListener;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

public class MenuItemReset implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemReset(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        rootView.findViewById(R.id.layout_item_reset).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil.sendEvent(SA.Event.RESET_EARBUDS, SA.Screen.EARBUDS_SETTINGS);
                // Precondition: a SettingsActivity must host the owner fragment, or this cast
                // throws ClassCastException.
                SettingsActivity activity = (SettingsActivity) mOwner.getActivity();
                activity.alertDialog(v, Application.getCoreService().deviceInfo);
            }
        });
    }

    @Override
    public void updateUI()
    {

    }
}
