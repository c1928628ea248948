/*
 * Binds the Labs row, which opens LabsActivity from the owner fragment after recording an
 * analytics event. init decides the container's visibility once from isVisibility. updateUI is
 * empty, so the row ignores later changes until init runs again.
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
import app.gaming.GamingModeSupport;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;

public class MenuItemLabs implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemLabs(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        rootView.findViewById(R.id.layout_visible_labs).setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_item_labs).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil.sendEvent(SA.Event.LABS, SA.Screen.EARBUDS_SETTINGS);
                mOwner.startActivity(new Intent(mOwner.getActivity(), LabsActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }

    /**
     * Shown when at least one lab option exists: gaming mode support, the double-tap-side feature
     * or the pass-through feature. Evaluation stops at the first true, so when gaming mode is
     * supported the feature flags are not read.
     */
    public boolean isVisibility()
    {
        return GamingModeSupport.isSupported()
                || FeatureManager.has(Feature.DOUBLE_TAP_SIDE)
                || FeatureManager.has(Feature.PASS_THROUGH);
    }
}
