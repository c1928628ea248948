/*
 * Shows which permissions the app uses and why. onCreate sets up the toolbar, then hides the
 * nearby devices block below API 31 or fills in its text. It names the storage row with the
 * system's group label when one is found, and hides the storage and SMS rows when
 * isVersionAtLeast(80000) holds. onResume sets the title, description and notification access row
 * each time the screen returns. Up navigation just finishes the activity.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import app.intent.DeviceUtils;

import activity.BaseActivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import logging.Logger2;

public class PermissionsActivity extends BaseActivity {
    @Override // activity.BaseActivity
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override // activity.BaseActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        Logger2.log("Berry_PermissionsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_permissions);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        S(toolbar);
        // API 31 (Android 12) added the nearby devices permissions, so on older releases the whole
        // block is hidden.
        if (Build.VERSION.SDK_INT < 31) {
            findViewById(IdRes.nearbydevice_layout).setVisibility(8);
        } else {
            ((TextView) findViewById(IdRes.nearbydevice_description)).setText(getPermissionsText(this));
        }
        // A label of 0 means the lookup found nothing, so the fallback string is used; otherwise
        // the returned id itself goes to getString.
        int groupLabel = DeviceUtils.getPermissionGroupLabel(this, "android.permission-group.STORAGE");
        ((TextView) findViewById(IdRes.text_permissions_name_1)).setText(getString(groupLabel == 0 ? StringRes.eula_permissions_content3 : groupLabel));
        if (DeviceUtils.isVersionAtLeast(80000)) {
            findViewById(IdRes.permission_storage_layout).setVisibility(8);
            findViewById(IdRes.permission_sms_layout).setVisibility(8);
        }
    }

    @Override // activity.BaseActivity, android.app.Activity
    public final void onResume() {
        Logger2.log("Berry_PermissionsActivity", "onResume()");
        super.onResume();
        Logger2.log("Berry_PermissionsActivity", "updateUI()");
        // Both branches use the same template and differ only in the inserted name: device_name
        // when the version check holds, another name string otherwise.
        String strCapitalize = DeviceUtils.isVersionAtLeast(80000) ? UiUtil.capitalize(getString(StringRes.uses_these_permissions, getString(StringRes.device_name))) : UiUtil.capitalize(getString(StringRes.uses_these_permissions, getString(StringRes.galaxy_wearable)));
        String string = getString(StringRes.required_permissions);
        ((TextView) findViewById(IdRes.text_title)).setText(strCapitalize);
        ((TextView) findViewById(IdRes.text_description1)).setText(string);
        // Starts as GONE (8) and becomes VISIBLE (0) only when the current device needs
        // notification access.
        int visibility = 8;
        if (DeviceUtils.needsNotificationAccess(DeviceUtils.getCurrentDevice())) {
            visibility = 0;
        }
        findViewById(IdRes.layout_notification_access).setVisibility(visibility);
    }

    /**
     * Lowercases the earbuds_version string with the default locale, inserts it into the
     * permissions template, and capitalizes the result; being static, any Context can call it.
     */
    public static String getPermissionsText(Context context) {
        String string = context.getString(StringRes.earbuds_version);
        return UiUtil.capitalize(context.getString(StringRes.eula_permissions_content17, string.toLowerCase()));
    }
}
