/*
 * Binds the 360 audio row. init shows the row's container only when the spatial sensor manager
 * reports support for this context and the 360 audio feature is present. It also installs a click
 * handler that records an analytics event and opens SpatialAudioActivity. Visibility is decided
 * once in init, and updateUI is empty.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import ui.ViewClickListener;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

public class MenuItemSpatialAudio implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemSpatialAudio(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        // The sensor check runs first. When it returns false, the feature flag is not read and the
        // row is hidden.
        rootView.findViewById(R.id.layout_visible_360_audio).setVisibility(
                Application.coreService.spatialSensorManager.manager.isSupported2(Application.getContext()) && FeatureManager.has(Feature._360_AUDIO)
                        ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_item_360_audio).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                // The event id is passed as a literal rather than an SA.Event constant, unlike the
                // other rows.
                SamsungAnalyticsUtil.sendEvent("2373", SA.Screen.EARBUDS_SETTINGS);
                mOwner.startActivity(new Intent(mOwner.getActivity(), SpatialAudioActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }
}
