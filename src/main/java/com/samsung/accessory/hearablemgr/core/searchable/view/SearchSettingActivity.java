/*
 * Shows the search settings screen, which the search results menu opens, with one switch for
 * recent searches. The switch starts from the stored "preference_search.recent" value, which is on
 * when nothing is stored, and a toggle listener handles its changes.
 */
package com.samsung.accessory.hearablemgr.core.searchable.view;

import app.cache.AppLogger;

import res.IdRes;
import res.LayoutRes;

import app.view.PreferenceStore;

import activity.PermissionCheckActivity;

import app.onboarding.SwitchClickListener;

import app.search.RecentSearchToggleListener;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

public class SearchSettingActivity extends PermissionCheckActivity {
    public final String tag = "SearchSettingActivity";
    public SwitchCompat recentSearchSwitch;

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation closes this screen, so the user returns to the activity that started it.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLogger.i(this.tag, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_search_setting);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        this.recentSearchSwitch = findViewById(IdRes.switch_gaming_mode);
        this.recentSearchSwitch.setChecked(PreferenceStore.getBoolean("preference_search.recent", true));
        this.recentSearchSwitch.setOnCheckedChangeListener(new RecentSearchToggleListener());
        // The surrounding row has its own click listener, so a tap anywhere on the row reaches
        // that listener, not just a tap on the switch.
        findViewById(IdRes.layout_recent_search_switch).setOnClickListener(new SwitchClickListener(1,this));
    }
}
