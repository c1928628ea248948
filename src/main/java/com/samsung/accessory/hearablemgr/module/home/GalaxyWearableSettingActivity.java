/*
 * Shows the wearable settings screen and decides whether its auto update row appears. onCreate
 * binds the layout, stores the auto update frame, description text and badge dot, and hooks five
 * rows to listeners that differ only by index. updateAutoUpdateState reads the installed package's
 * metadata and sets both that row's visibility and its description. onResume calls it, and so does
 * every gain of window focus, so the row is rechecked when the screen is revisited or uncovered.
 * onResume also sets the badge dot from a per-device preference.
 */
package com.samsung.accessory.hearablemgr.module.home;

import applog.AppLog;

import res.IdRes;
import res.LayoutRes;

import alrenia.tasks.BluetoothDeviceChecker;

import appregistry.AppInfo;

import app.view.PreferenceStore;

import app.intent.DeviceUtils;

import activity.PermissionCheckActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.home.handlers.GalaxyWearableSettingClickListener;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import app.common.AppHelper;

import text.TextBuilder;

public class GalaxyWearableSettingActivity extends PermissionCheckActivity {
    public static final int DEFAULT_INDEX = 0;

    public View autoUpdateFrame;
    public View badgeDot;
    public TextView autoUpdateDescription;
    public final GalaxyWearableSettingClickListener autoUpdateClickListener = new GalaxyWearableSettingClickListener(
            this, 0);
    public final GalaxyWearableSettingClickListener permissionsClickListener = new GalaxyWearableSettingClickListener(
            this, 1);
    public final GalaxyWearableSettingClickListener notificationsClickListener = new GalaxyWearableSettingClickListener(
            this, 2);
    public final GalaxyWearableSettingClickListener aboutWearableClickListener = new GalaxyWearableSettingClickListener(
            this, 3);
    public final GalaxyWearableSettingClickListener contactUsClickListener = new GalaxyWearableSettingClickListener(
            this, 4);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "DRAW010", null, null);
        // finish comes before the superclass call, so this screen closes regardless of the value
        // that is returned.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * This must run after onCreate, because it writes to autoUpdateFrame and
     * autoUpdateDescription. The description is refreshed even when the row ends up hidden.
     */
    public final void updateAutoUpdateState() {
        boolean supported;
        // The auto update entry is shown only when the installed package declares background auto update support.
        try {
            // The metadata lookup happens only when the package is installed and the device check
            // passes; otherwise the row is hidden without querying the package manager.
            if (DeviceUtils.isPackageInstalled(AppInfo.getWearablePackageName()) && DeviceUtils.isDeviceSupported()) {
                // Flag 128 is PackageManager.GET_META_DATA, without which metaData is not filled
                // in. Bundle.getBoolean gives false when the key is absent. A null metaData or a
                // missing package throws, and the catch below turns that into false.
                supported = Application.appContext.getPackageManager().getApplicationInfo(AppInfo.getWearablePackageName(), 128).metaData
                        .getBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE");
            } else {
                supported = false;
            }
        } catch (Throwable e) {
            // Catching Throwable means any failure in the check hides the row instead of crashing
            // onResume.
            Log.w("Berry_AutoUpdateUtil", "isSupported() : Exception : " + e.getMessage());
            supported = false;
        }
        AppLog.logFlag("isSupportedAutoUpdate- value : ", "Berry_AutoUpdateUtil", supported);
        autoUpdateFrame.setVisibility(supported ? View.VISIBLE : View.GONE);
        autoUpdateDescription.setText(AppHelper.getAutoUpdateDescription(BluetoothDeviceChecker.getAutoUpdateMode()));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_GalaxyWearableSettingActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_galaxy_wearable_settings);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        autoUpdateFrame = findViewById(IdRes.layout_frame_for_auto_update);
        autoUpdateDescription = (TextView) findViewById(IdRes.text_auto_update_description);

        findViewById(IdRes.layout_frame_for_contact_us);
        badgeDot = findViewById(IdRes.image_about_galaxy_wearable_badge_dot);

        findViewById(IdRes.layout_auto_update).setOnClickListener(autoUpdateClickListener);
        findViewById(IdRes.layout_permissions).setOnClickListener(permissionsClickListener);
        findViewById(IdRes.layout_notifications).setOnClickListener(notificationsClickListener);
        findViewById(IdRes.layout_about_galaxy_wearable).setOnClickListener(aboutWearableClickListener);
        findViewById(IdRes.layout_contact_us).setOnClickListener(contactUsClickListener);
    }

    @Override
    public final void onResume() {
        Log.i("Berry_GalaxyWearableSettingActivity", "onResume()");
        super.onResume();
        c_2.Q("DRAW010");
        updateAutoUpdateState();
        // The default is false, so with no stored flag for the current device the dot stays
        // hidden.
        if (PreferenceStore.getDeviceBoolean("preference_about_galaxy_wearable.existed_new_version_plugin",
                AppInfo.getDevice(), false)) {
            badgeDot.setVisibility(View.VISIBLE);
        } else {
            badgeDot.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        TextBuilder.logFlag("onWindowFocusChanged() : ",
                "Berry_GalaxyWearableSettingActivity", hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            updateAutoUpdateState();
        }
    }
}
