/*
 * Binds the settings row that opens the ambient-sound-during-calls screen. init shows or hides the
 * row's container once from a feature flag and installs a click handler. updateUI does nothing, so
 * visibility is not rechecked later. A click records an analytics event and then starts
 * AmbientDuringCallsActivity from the owner fragment, unless a call is active.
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
import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity;

public class MenuItemAmbientSoundDuringCalls implements MenuItemOfSettings
{
    /**
     * Fragment whose activity serves as the context for the refusal message and as the source for
     * launching the screen.
     */
    public Fragment                 mOwner;

    public MenuItemAmbientSoundDuringCalls(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        rootView.findViewById(R.id.layout_visible_during_calls)
                .setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_item_during_calls).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                // Sent before the call check, so the event is recorded even when the screen is
                // then refused.
                SamsungAnalyticsUtil.sendEvent("SET0018", SA.Screen.EARBUDS_SETTINGS);
                // During a call, the owner's activity and the string resource go to c_2.X, and the
                // method returns without opening the screen.
                if(Util.isCalling())
                {
                    c_2.X(mOwner.getActivity(), R.string.cant_change_settings_during_a_call);
                    return;
                }
                mOwner.startActivity(new Intent(mOwner.getActivity(), AmbientDuringCallsActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {

    }

    /**
     * Reads the flag on each call. Only init uses it here.
     */
    public boolean isVisibility()
    {
        return FeatureManager.has(Feature.AMBIENT_DURING_CALLS);
    }
}
