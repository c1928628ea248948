/*
 * Shows a permissions screen with two rows. Each row is wired to its own PermissionClickListener,
 * and the two listeners differ only by index 0 or 1.
 */
package com.samsung.accessory.hearablemgr.module.home;

import res.IdRes;
import res.LayoutRes;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.home.handlers.PermissionClickListener;

import activity.BaseActivity;

public class PermissionActivity extends BaseActivity {
    public View budsManagerPermissionLayout;
    public View budsUnitePermissionLayout;

    @Override
    public final boolean onSupportNavigateUp() {
        // This returns true directly instead of calling the superclass, so finishing is the whole
        // handling of the up button.
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_PermissionActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_permission_buds_manager);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        budsManagerPermissionLayout = findViewById(IdRes.buds_manager_permission_layout);
        budsUnitePermissionLayout = findViewById(IdRes.buds_unite_permission_layout);

        budsManagerPermissionLayout.setOnClickListener(new PermissionClickListener(this, 0));
        budsUnitePermissionLayout.setOnClickListener(new PermissionClickListener(this, 1));
    }
}
