/*
 * Binds the in-ear detection row, which opens InEarDetectionActivity unless the current state
 * forbids changing it. init may retitle the row, sets its container's visibility from the in-ear
 * detection feature and installs the click handler. updateUI does nothing. The click path reads
 * deviceInfo from the core service at click time, so the block decision uses the live state rather
 * than anything cached during init.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import ui.ViewClickListener;
import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.InEarDetectionActivity;

public class MenuItemInEarDetection implements MenuItemOfSettings
{
    public Fragment                 mOwner;

    public MenuItemInEarDetection(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        // Only devices with the auto pause/resume feature get this title. Others keep the title
        // defined in the layout.
        if (FeatureManager.has(Feature.AUTO_PAUSE_RESUME))
        {
            TextView titleText = rootView.findViewById(R.id.text_title_in_ear_detection);
            titleText.setText(R.string.in_ear_detection);
        }

        rootView.findViewById(R.id.layout_visible_in_ear_detection)
                .setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_item_in_ear_detection).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                // Recorded before either check, so refused clicks are counted too.
                SamsungAnalyticsUtil.sendEvent(SA.Event.IN_EAR_DETECTION, SA.Screen.EARBUDS_SETTINGS);
                // With extra high ambient on, in-ear for media on also blocks the screen, not only
                // a call on this phone. Otherwise only the phone's own call state is checked.
                if(Application.getCoreService().deviceInfo.extraHighAmbientOn)
                {
                    // Example: with extra high ambient on, no call and in-ear for media on, this
                    // gives true, so the message is shown and the method returns before
                    // startActivity.
                    if(Util.isCalling() || Application.getCoreService().deviceInfo.inEarForMediaOn)
                    {
                        c_2.Y(mOwner.getActivity(), mOwner.getString(R.string.cant_change_settings_during_a_call));
                        return;
                    }
                }
                else
                {
                    // Example: with extra high ambient off, in-ear for media on and no call, this
                    // check passes and the screen opens.
                    if(Util.isCalling())
                    {
                        c_2.Y(mOwner.getActivity(), mOwner.getString(R.string.cant_change_settings_during_a_call));
                        return;
                    }
                }
                mOwner.startActivity(new Intent(mOwner.getActivity(), InEarDetectionActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }

    public boolean isVisibility()
    {
        return FeatureManager.has(Feature.IN_EAR_DETECTION);
    }
}
