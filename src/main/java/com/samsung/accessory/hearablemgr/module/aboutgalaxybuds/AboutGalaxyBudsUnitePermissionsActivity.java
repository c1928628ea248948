/*
 * Shows a screen that lists the permissions the app asks for, hiding rows that do not apply to the
 * running API level and filling permission group names from the system. onCreate first shows or
 * hides the nearby-devices and storage rows by SDK level, then sets each name label through
 * setRequiredPermissionLabel.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxybuds;

import res.IdRes;
import res.LayoutRes;

import app.intent.DeviceUtils;

import activity.PermissionCheckActivity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.PermissionsActivity;

import logging.Logger2;

public class AboutGalaxyBudsUnitePermissionsActivity extends PermissionCheckActivity {
    private static final String TAG = "Berry_AboutGalaxyBudsUnitePermissionsActivity";

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Looks up a label resource for a permission group; a zero id means none was found, and the
     * layout's own text stays in place.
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
        setContentView(LayoutRes.activity_about_galaxy_buds_unite_permission);

        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        // Below API level 31 the nearby-devices row is hidden; from 31 on its reason text comes
        // from PermissionsActivity.
        if (Build.VERSION.SDK_INT < 31) {
            findViewById(IdRes.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(IdRes.text_required_permissions_reason_7)).setText(PermissionsActivity.getPermissionsText(this));
        }
        // The storage row is shown only below API level 33.
        if (Build.VERSION.SDK_INT >= 33) {
            findViewById(IdRes.storage_permission).setVisibility(View.GONE);
        } else {
            findViewById(IdRes.storage_permission).setVisibility(View.VISIBLE);
        }

        // The storage label is filled only on levels where its row is shown.
        if (Build.VERSION.SDK_INT < 33) {
            setRequiredPermissionLabel(IdRes.text_required_permissions_name_1, Application.instance, Manifest.permission_group.STORAGE);
        }
        // Phone, contacts, calendar and call log labels are filled on every API level.
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_2, Application.instance, Manifest.permission_group.PHONE);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_3, Application.instance, Manifest.permission_group.CONTACTS);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_5, Application.instance, Manifest.permission_group.CALENDAR);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_6, Application.instance, Manifest.permission_group.CALL_LOG);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_7, Application.instance, Manifest.permission_group.NEARBY_DEVICES);
    }
}
