/*
 * Binds the seamless earbud connection row. init installs a click handler that records the
 * seamless-connection analytics event and then starts SeamlessConnectionActivity from the owner
 * fragment. Nothing sets the row's visibility and updateUI is empty, so only the layout decides
 * whether the row shows.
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
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;

public class MenuItemSeamlessEarbudConnection implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemSeamlessEarbudConnection(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        rootView.findViewById(R.id.layout_item_seamless_connection).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil
                        .sendEvent(SA.Event.SEAMLESS_EARBUDS_CONNECTION_SWITCH, SA.Screen.EARBUDS_SETTINGS);
                // Launching through the fragment requires it to still be attached to its activity
                // when the click arrives.
                mOwner.startActivity(new Intent(mOwner.getActivity(), SeamlessConnectionActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }
}
