/*
 * Shows a permissions screen for the buds manager, hiding rows the running API level does not use
 * and filling group names only for rows that stay visible. onCreate reads the SDK level once,
 * hides rows below levels 28, 31 and 33, then fills labels with the same thresholds through
 * setRequiredPermissionLabel.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import res.IdRes;
import res.LayoutRes;

import app.intent.DeviceUtils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.PermissionsActivity;

import activity.BaseActivity;

import logging.Logger2;

public class BudsManagerPermissionActivity extends BaseActivity {
    private static final String TAG = "Berry_BudsManagerPermissionsActivity";

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * A zero resource id from the lookup means no label was found, and the view keeps its layout
     * text.
     */
    public final void setRequiredPermissionLabel(final int textViewId, final Context context, final String permission) {
        final int resId = DeviceUtils.getPermissionLabelId(context, permission);
        if (resId != 0) {
            ((TextView) findViewById(textViewId)).setText(getString(resId));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger2.info(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_buds_manager_permission);

        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        // Read once so every threshold check below uses the same value.
        int i = Build.VERSION.SDK_INT;
        // Below API level 31 both the nearby-devices row and the permission_required view are
        // hidden; from 31 the reason text is filled instead.
        if (i < 31) {
            findViewById(IdRes.nearbydevice_layout).setVisibility(View.GONE);
            findViewById(IdRes.permission_required).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(IdRes.text_required_permissions_reason_7)).setText(PermissionsActivity.getPermissionsText(this));
        }
        if (i < 33) {
            findViewById(IdRes.notification_layout).setVisibility(View.GONE);
        }
        // Example: on API level 30 the nearby-devices and notification rows are hidden while the
        // call log row stays.
        if (i < 28) {
            findViewById(IdRes.callLog_layout).setVisibility(View.GONE);
        }

        setRequiredPermissionLabel(IdRes.text_required_permissions_name_2, Application.instance, Manifest.permission_group.PHONE);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_3, Application.instance, Manifest.permission_group.CONTACTS);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_5, Application.instance, Manifest.permission_group.CALENDAR);
        // Each guarded label uses the same threshold that keeps its row visible, so hidden rows
        // are not filled; on level 30 this sets phone, contacts, calendar and call log only.
        if (i >= 28) {
            setRequiredPermissionLabel(IdRes.text_required_permissions_name_6, Application.instance, Manifest.permission_group.CALL_LOG);
        }
        if (i >= 31) {
            setRequiredPermissionLabel(IdRes.text_required_permissions_name_7, Application.instance, Manifest.permission_group.NEARBY_DEVICES);
        }
        if (i >= 33) {
            setRequiredPermissionLabel(IdRes.text_required_permissions_name_8, Application.instance, Manifest.permission_group.NOTIFICATIONS);
        }
    }
}
