/*
 * Shows a screen that lists the permissions the wearable side asks for, choosing which rows appear
 * by API level and filling permission group names from the system. onCreate first sets row
 * visibility for nearby devices, storage, music and audio, and photos and videos, then fills name
 * labels through setRequiredPermissionLabel.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import res.IdRes;
import res.LayoutRes;

import app.intent.DeviceUtils;

import activity.PermissionCheckActivity;

import com.bumptech.glide.c_2;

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

public class AboutGalaxyWearablePermissionsActivity extends PermissionCheckActivity {
    private static final String TAG = "Berry_AboutGalaxyWearablePermissionsActivity";

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "237", null, null);
        finish();
        return true;
    }

    /**
     * Fills a label only when the system lookup returns a nonzero resource id; on zero the
     * layout's own text stays.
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
        setContentView(LayoutRes.activity_about_galaxy_wearable_permissions);

        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        // The nearby-devices row is hidden below API level 31; from 31 its reason text comes from
        // PermissionsActivity.
        if (Build.VERSION.SDK_INT < 31) {
            findViewById(IdRes.nearbydevice_layout).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(IdRes.text_required_permissions_reason_7)).setText(PermissionsActivity.getPermissionsText(this));
        }
        // From API level 33 the single storage row is swapped for separate music and audio and
        // photo and video rows; below 33 it is the reverse, so exactly one of the two sets is
        // shown.
        if (Build.VERSION.SDK_INT >= 33) {
            findViewById(IdRes.storage_permission).setVisibility(View.GONE);
            findViewById(IdRes.music_and_audio).setVisibility(View.VISIBLE);
            findViewById(IdRes.photo_video_permission).setVisibility(View.VISIBLE);
        } else {
            findViewById(IdRes.storage_permission).setVisibility(View.VISIBLE);
            findViewById(IdRes.music_and_audio).setVisibility(View.GONE);
            findViewById(IdRes.photo_video_permission).setVisibility(View.GONE);
        }

        // The storage label is filled only where the storage row is visible.
        if (Build.VERSION.SDK_INT < 33) {
            setRequiredPermissionLabel(IdRes.text_required_permissions_name_1, Application.instance, Manifest.permission_group.STORAGE);
        }
        // The remaining six groups are labelled on every API level.
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_2, Application.instance, Manifest.permission_group.PHONE);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_3, Application.instance, Manifest.permission_group.CONTACTS);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_4, Application.instance, Manifest.permission_group.SMS);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_5, Application.instance, Manifest.permission_group.CALENDAR);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_6, Application.instance, Manifest.permission_group.CALL_LOG);
        setRequiredPermissionLabel(IdRes.text_required_permissions_name_7, Application.instance, Manifest.permission_group.NEARBY_DEVICES);
    }
}
