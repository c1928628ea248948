/*
 * Shows the app settings screen. onCreate inflates the layout, sets the toolbar, stores the auto
 * update description and badge dot views, and hooks five setting rows to click listeners that
 * share this activity and differ only by an index from 0 to 4. Each onResume fills the description
 * from the current auto update mode. It also shows or hides the badge dot from a per-device
 * boolean preference. Regaining window focus repeats the description refresh, which covers focus
 * returning without a new onResume. The other callbacks rely on the views that onCreate stores.
 */
package com.samsung.accessory.hearablemgr.module.home;

import text.TextBuilder;

import res.IdRes;
import res.LayoutRes;

import alrenia.tasks.BluetoothDeviceChecker;

import appregistry.AppInfo;

import app.view.PreferenceStore;

import activity.PermissionCheckActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.home.handlers.AppSettingsClickListener;

import com.bumptech.glide.c_2;

import app.common.AppHelper;

public class AppSettingsActivity extends PermissionCheckActivity {
    public static final int DEFAULT_INDEX = 0;

    public View badgeDot;
    public TextView autoUpdateDescription;
    /**
     * The five listeners are built once for each activity instance. Their second argument is the
     * only difference between them, and each is bound to its row by the view ID it is attached to
     * below.
     */
    public final AppSettingsClickListener autoUpdateClickListener = new AppSettingsClickListener(this, 0);
    public final AppSettingsClickListener permissionsClickListener = new AppSettingsClickListener(this, 1);
    public final AppSettingsClickListener notificationsClickListener = new AppSettingsClickListener(this, 2);
    public final AppSettingsClickListener aboutBudsClickListener = new AppSettingsClickListener(this, 3);
    public final AppSettingsClickListener contactUsClickListener = new AppSettingsClickListener(this, 4);

    @Override
    public final boolean onSupportNavigateUp() {
        // finish runs before the superclass call, so this screen closes whatever the superclass
        // returns; that result is still handed back.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_AppSettingsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_app_settings);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        findViewById(IdRes.layout_frame_for_auto_update);
        autoUpdateDescription = (TextView) findViewById(IdRes.text_auto_update_description);

        findViewById(IdRes.layout_frame_for_contact_us);
        badgeDot = findViewById(IdRes.image_about_galaxy_wearable_badge_dot);

        findViewById(IdRes.layout_auto_update).setOnClickListener(autoUpdateClickListener);
        findViewById(IdRes.layout_permissions).setOnClickListener(permissionsClickListener);
        findViewById(IdRes.layout_notifications).setOnClickListener(notificationsClickListener);
        findViewById(IdRes.layout_about_galaxy_buds).setOnClickListener(aboutBudsClickListener);
        findViewById(IdRes.layout_contact_us).setOnClickListener(contactUsClickListener);
    }

    @Override
    public final void onResume() {
        Log.i("Berry_AppSettingsActivity", "onResume()");
        super.onResume();
        c_2.Q("DRAW010");
        autoUpdateDescription.setText(AppHelper.getAutoUpdateDescription(BluetoothDeviceChecker.getAutoUpdateMode()));

        // The preference is keyed by the current device, so the dot follows the connected earbuds.
        // With no stored value the default false hides it.
        if (PreferenceStore.getDeviceBoolean("preference_about_galaxy_wearable.existed_new_version_plugin",
                AppInfo.getDevice(), false)) {
            badgeDot.setVisibility(View.VISIBLE);
        } else {
            badgeDot.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        TextBuilder.logFlag("onWindowFocusChanged() : ", "Berry_AppSettingsActivity", hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            autoUpdateDescription.setText(AppHelper.getAutoUpdateDescription(BluetoothDeviceChecker.getAutoUpdateMode()));
        }
    }
}
