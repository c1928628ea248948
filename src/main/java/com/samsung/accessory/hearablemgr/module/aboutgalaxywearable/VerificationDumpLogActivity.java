/*
 * Shows a dump log screen that listens for log session, core dump, trace and disconnect broadcasts
 * while it exists, and gives its start button a SwitchClickListener. onCreate builds the intent
 * filter and registers the receiver; onDestroy stops an ongoing log extraction when the core
 * service is connected, unregisters the receiver and resets the session's extraction state to 0.
 * The receiver and the session state on Application.coreService are shared with code outside this
 * class.
 */
package com.samsung.accessory.hearablemgr.module.aboutgalaxywearable;

import app.onboarding.SwitchClickListener;

import app.syvelor.DeviceSession;

import app.fmm.task.BroadcastDispatcher;

import res.IdRes;
import res.LayoutRes;

import compat.ReceiverCompat;

import activity.ConnectionActivity;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.b_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;

import logging.Logger2;

public class VerificationDumpLogActivity extends ConnectionActivity {
    public AppCompatButton startButton;
    /**
     * Created with the activity so the same object is registered in onCreate and unregistered in
     * onDestroy.
     */
    public final BroadcastDispatcher logReceiver = new BroadcastDispatcher(10, this);

    public String dumpLogState = "no data";

    @Override
    public final boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_verification_dump_log);

        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        getActionBar().setTitle("Device Dump Log");

        // Collects the log session open and close, core dump, trace and both disconnect actions
        // into one filter so a single receiver handles them all.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_OPEN");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_SESSION_CLOSE");
        b_2.r(intentFilter, "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA_SIZE",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_COREDUMP_DATA",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_COREDUMP_COMPLETE",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_START");
        b_2.r(intentFilter, "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_DATA",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_LOG_TRACE_COMPLETE",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOG_TRACE_ROLE_SWITCH",
                "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA");

        // Registers the receiver for every action in the filter above.
        ReceiverCompat.registerReceiver(this, this.logReceiver, intentFilter, null, 4);

        AppCompatButton appCompatButton = findViewById(IdRes.button_start);
        this.startButton = appCompatButton;
        appCompatButton.setOnClickListener(new SwitchClickListener(7, this));
    }

    @Override
    public final void onDestroy() {
        Logger2.info("Berry_VerificationDumpLogActivity", "dump onDestroy()");
        // Extraction is stopped only while the core service reports a connection.
        if (Application.coreService.isConnected()) {
            Application.coreService.deviceLogInfo.stopExtraction();
        }
        // Unregistered after extraction is stopped and before the state is reset.
        unregisterReceiver(this.logReceiver);
        DeviceSession deviceSession = Application.coreService.deviceLogInfo;
        Logger2.info("Berry_DeviceLogMgr", "setDeviceLogExtractionState : 0");
        // Resets the shared extraction state to 0, the value the log line just above reports.
        deviceSession.extractionState = 0;
        super.onDestroy();
    }
}
