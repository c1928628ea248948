/*
 * Binds the voice wake-up row and keeps its visibility in step with whether Welnetix is enabled.
 * init caches the container view, sets its visibility and installs a click handler. That handler
 * records the voice wake-up event and opens WelnetixVoiceWakeUpActivity. updateUI reuses the
 * cached container to reapply the same check.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.Application;
import ui.ViewClickListener;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import com.samsung.accessory.hearablemgr.module.mainmenu.WelnetixVoiceWakeUpActivity;

/**
 * Settings row for Welnetix voice wake-up. Unlike the other rows, its visibility is rechecked on
 * every updateUI.
 */
public class MenuItemVoiceWakeUp implements MenuItemOfSettings
{
    public Fragment                 mOwner;
    /**
     * Cached by init for updateUI. Calling updateUI before init throws NullPointerException.
     */
    public View                     visibleWelnetix;

    public MenuItemVoiceWakeUp(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        visibleWelnetix = rootView.findViewById(R.id.layout_visible_welnetix_wake_up);
        visibleWelnetix.setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.layout_item_welnetix_wake_up).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil.sendEvent(SA.Event.VOICE_WAKE_UP_SWITCH, SA.Screen.EARBUDS_SETTINGS);
                mOwner.startActivity(new Intent(mOwner.getActivity(), WelnetixVoiceWakeUpActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {
        // Rechecked so the row follows Welnetix being enabled or disabled since init.
        visibleWelnetix.setVisibility(isVisibility() ? View.VISIBLE : View.GONE);
    }

    public boolean isVisibility()
    {

        // Queried from the app-wide manager on each call, so init and updateUI each see the state
        // at the moment they run.
        return Application.getAomManager().checkEnabledWelnetix();
    }
}
