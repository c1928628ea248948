/*
 * Binds the settings row that opens the earbud fit test. init makes the row's container visible
 * only when the fit-test feature is present. It then installs a click handler that records an
 * analytics event and starts FitTestActivity from the owner fragment. Unlike the in-call rows, the
 * click has no call-state check, and updateUI leaves the row untouched.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import ui.ViewClickListener;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;

public class MenuItemEarbudFitTest implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemEarbudFitTest(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        // Evaluated once per init. If the feature changes afterwards, init must run again to show
        // or hide the row.
        rootView.findViewById(R.id.layout_visible_fit_test).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_item_fit_test).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil.sendEvent(SA.Event.EARBUDS_FIT_TEST, SA.Screen.EARBUDS_SETTINGS);
                mOwner.startActivity(new Intent(mOwner.getActivity(), FitTestActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }

    public boolean isVisibility()
    {
        return FeatureManager.has(Feature.EARBUD_FIT_TEST);
    }
}
