/*
 * Binds the equalizer row and shows the current equalizer type under its title. init caches the
 * description TextView and installs a click handler that records an event and opens
 * EqualizerActivity. updateUI reads the stored type and writes its display string into that cached
 * view. The code never changes this row's visibility.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu.menuitem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.R;
import com.samsung.accessory.hearablemgr.common.preference.Preferences;
import ui.ViewClickListener;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SamsungAnalyticsUtil;
import app.galteto.util.GaltetoUtils;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;

public class MenuItemEqualizer implements MenuItemOfSettings
{
    public Fragment                 mOwner;
    /**
     * Set only by init. updateUI dereferences it, so init must run first or updateUI throws
     * NullPointerException.
     */
    public TextView                 subText;

    public MenuItemEqualizer(Fragment owner)
    {
        this.mOwner = owner;
    }

    @Override
    public void init(@NonNull View rootView)
    {
        subText = rootView.findViewById(R.id.text_description_equalizer);
        rootView.findViewById(R.id.layout_item_equalizer).setOnClickListener(new ViewClickListener()
        {
            @Override
            public void onViewClick(View v)
            {
                SamsungAnalyticsUtil.sendEvent(SA.Event.EQUALIZER, SA.Screen.EARBUDS_SETTINGS);
                mOwner.startActivity(new Intent(mOwner.getActivity(), EqualizerActivity.class));
            }
        });
    }

    @Override
    public void updateUI()
    {
        // Falls back to type 0 when the preference has never been written.
        int equalizerType = Preferences
                .getInt("preference_equalizer.equalizer_type", 0);
        String type = GaltetoUtils.getEqualizerTypeString(equalizerType);
        subText.setText(type);
    }
}
