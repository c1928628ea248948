/*
 * Binds the read-notifications-aloud row, which has no visibility logic and no state to refresh.
 * init installs a click handler on the row that records the notifications analytics event and
 * starts NewNotificationActivity from the owner fragment. updateUI is empty, so the row stays as
 * init left it.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import ui.ViewClickListener;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

public class MenuItemReadNotificationsAloud implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemReadNotificationsAloud(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        // The row's visibility is never set here, so it stays as the layout declares it.
        rootView.findViewById(R.id.layout_item_notification).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil.sendEvent(SA.Event.NOTIFICATIONS, SA.Screen.EARBUDS_SETTINGS);
                mOwner.startActivity(new Intent(mOwner.getActivity(), NewNotificationActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }
}
