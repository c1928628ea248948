/*
 * Builds a verification menu whose three rows pass clicks to VerificationMenuClickListener with
 * indexes 0, 1 and 2; the copy-to-storage row appears only under a condition.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import activity.BaseActivity;

import com.samsung.accessory.hearablemgr.Application;

import logging.Logger;

import app.verification.VerificationMenuClickListener;

import app.berry2.FotaConstants;

import app.R;

import app.accessibility.BerryUtil;

public class VerificationMenuActivity extends BaseActivity {
    public static final int STATE_NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_menu);
        setupToolbar((Toolbar) findViewById(R.id.toolbar));
        getActionBar().setTitle("Verification");
        findViewById(R.id.layout_debug).setOnClickListener(new VerificationMenuClickListener(this, 0));
        findViewById(R.id.layout_dumplog).setOnClickListener(new VerificationMenuClickListener(this, 1));
        Logger.getInstance();
        // True only when FotaConstants reports support and isSamsungDevice is false or the app is
        // debuggable; for example, supported, isSamsungDevice true and not debuggable gives false.
        boolean showCopyToStorage = FotaConstants.isSupported() && (!BerryUtil.isSamsungDevice() || Application.isDebuggable);
        // 8 is View.GONE, so the hidden row takes no space; 0 is View.VISIBLE.
        findViewById(R.id.layout_copy_to_storage).setVisibility(!showCopyToStorage ? 8 : 0);
        findViewById(R.id.layout_copy_to_storage).setOnClickListener(new VerificationMenuClickListener(this, 2));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation closes this screen, and returning true marks the event handled.
        finish();
        return true;
    }
}
