/*
 * Shows a screen with two rows, one for the wearable app's permissions and one for the buds
 * manager's, and gives each row a PermissionClickListener built with this activity and its own
 * index, 0 and 1. The row fields are bound in onCreate before the listeners are set.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import res.IdRes;
import res.LayoutRes;

import app.verification.PermissionClickListener;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;

import activity.BaseActivity;

public class GalaxyWearableSettingPermissionActivity extends BaseActivity {
    private static final String TAG = "Berry_GalaxyWearableSettingPermissionActivity";

    public final String launchActivityAction = "com.samsung.android.app.watchmanager.setupwizard.LaunchActivityFromPlugin";
    public final String fromPluginExtra = "isFromPlugin";
    public final String launchFragmentExtra = "launchGWFragment";
    public final String gwPermissionExtra = "isGWPermission";
    public static final int DEFAULT_STATE = 0;

    /**
     * Bound in onCreate; set there to a listener with index 0.
     */
    public View galaxyWearableLayout;
    /**
     * Bound in onCreate; its listener gets index 1.
     */
    public View budsManagerLayout;

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "237", null, null);
        // Closes the screen; true reports the up navigation as handled.
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i(TAG, "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_galaxy_wearable_setting_permission);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        galaxyWearableLayout = findViewById(IdRes.galaxy_wearable_permission_layout);
        budsManagerLayout = findViewById(IdRes.buds_manager_permission_layout);

        galaxyWearableLayout.setOnClickListener(new PermissionClickListener(this, 0));
        budsManagerLayout.setOnClickListener(new PermissionClickListener(this, 1));
    }
}
