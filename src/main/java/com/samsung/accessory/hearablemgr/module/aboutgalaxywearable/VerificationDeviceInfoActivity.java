/*
 * Shows a device info screen that listens for one debug-data broadcast action while it exists and
 * gives its request button a SwitchClickListener. The receiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import app.onboarding.SwitchClickListener;

import app.fmm.task.BroadcastDispatcher;

import res.IdRes;
import res.LayoutRes;

import compat.ReceiverCompat;

import activity.ConnectionActivity;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

public class VerificationDeviceInfoActivity extends ConnectionActivity {
    public AppCompatButton requestButton;
    /**
     * Created with the activity, so it exists before onCreate registers it and is the same object
     * onDestroy unregisters.
     */
    public final BroadcastDispatcher debugDataReceiver = new BroadcastDispatcher(9, this);

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_verification_device_info);

        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        getActionBar().setTitle("Device Info");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        // Registers for the single debug get-all-data action added above.
        ReceiverCompat.registerReceiver(this, debugDataReceiver, filter, null, 4);
        AppCompatButton appCompatButton = findViewById(IdRes.button_request);
        this.requestButton = appCompatButton;
        appCompatButton.setOnClickListener(new SwitchClickListener(6, this));
    }

    @Override
    public final void onDestroy() {
        // Unregisters before the base onDestroy, matching the registration made in onCreate.
        unregisterReceiver(this.debugDataReceiver);
        super.onDestroy();
    }
}
