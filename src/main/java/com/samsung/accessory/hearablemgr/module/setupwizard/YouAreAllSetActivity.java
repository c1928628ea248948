/*
 * The last setup wizard screen starts or emulates the device connection, records that setup is
 * done, and sends the sell-out add-device report if a device is already connected. onCreate
 * registers two receivers, posts delayed work on the shared handler and builds a lost-earbuds
 * alert without showing it. finishSetupWizard2 cancels pending handler work and returns RESULT_OK.
 * It broadcasts ACTION_SETUP_WIZARD_DONE both system-wide and locally, then either shows the
 * prebuilt alert in lost-device mode or finishes. onDestroy undoes the receiver registrations and
 * handler posts, and the back key is only logged.
 */
package com.samsung.accessory.hearablemgr.module.setupwizard;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import sellout.register.SellOutUtil;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import app.ui.aboutmenu.DialogClickListener;

import activity.PermissionCheckActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.accessory.hearablemgr.Application;

import dialog.AlertDialogBuilder;

import android.app.AlertDialog;
import alert.AlertParams;

import app.hearing.ui.DispatchRunnable;

import app.galteto.util.GaltetoUtils;

import t8.ReceiverCallback;

import S7.SetupTask;

import app.common.AppHelper;

import app.view.PreferenceStore;

public class YouAreAllSetActivity extends PermissionCheckActivity {

    /**
     * Delayed work from onCreate runs on this handler, so removeCallbacksAndMessages(null) in
     * onDestroy and finishSetupWizard2 can drop it if it has not run yet.
     */
    public final Handler handler = new Handler();
    public LottieAnimationView completeAnimation;
    public boolean doneRequested = false;
    public TextView completeText;
    public AlertDialog alertDialog;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so a new receiver
     * needs an entry in both places.
     */
    public final ReceiverCallback wearingReceiver = new ReceiverCallback(this, 0);
    public final ReceiverCallback connectionReceiver = new ReceiverCallback(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_YouAreAllSetActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_you_are_all_set);

        completeAnimation = findViewById(IdRes.lottie_complete);
        completeText = findViewById(IdRes.text_complete);

        BitUtil.registerReceiver(this, wearingReceiver, 4);
        BitUtil.registerReceiver(this, connectionReceiver, 2);

        Log.i("Berry_YouAreAllSetActivity", "requestConnectToDevice()");
        // On an emulator the connection is only emulated. Otherwise a connect is started only
        // when the Bluetooth manager is ready. With neither, no connection is attempted.
        if (DeviceUtils.isEmulator()) {
            Application.coreService.emulateConnected2();
        } else if (Application.bluetoothManager.isReady()) {
            Application.coreService.connectToDevice2();
        }

        Log.i("Berry_YouAreAllSetActivity", "doneSetupWizard()");
        // The done flag is written whether or not the connect request above succeeds.
        PreferenceStore.putBoolean("preference_setup_wizard.done", Boolean.TRUE);
        // The device address is read here and in the sell-out call below.
        PreferenceStore.putBooleanForDevice("fmm_check_notice_lost_device",
                Boolean.FALSE, Application.coreService.deviceInfo.deviceAddress, false);

        // Both terms versions are set before the add-device call below is made.
        SellOutUtil.setEulaVersion(TermsAndConditionsActivity.getEulaVersion());
        SellOutUtil.setPrivacyNoticeVersion(TermsAndConditionsActivity.getPrivacyNoticeVersion());
        // The check runs right after the connect request is issued. If the device is not connected
        // at this moment, this screen makes no add-device call.
        if (Application.coreService.isConnected()) {
            SellOutUtil.sendAddDevice2(Application.coreService.deviceInfo.deviceAddress);
        }
        GaltetoUtils.finishSetupWizard3();

        // The 500 ms runnable goes on the field handler, so finishing or destroying the screen
        // cancels it. The task on the next line uses a fresh Handler, so those calls do not remove
        // it.
        handler.postDelayed(new DispatchRunnable(11, this), 500L);
        new Handler().post(new SetupTask(9));

        // Notice about lost earbuds, shown when the setup wizard finishes
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String message = getString(StringRes.alert_location_earbuds_lost);
        AlertParams params = (AlertParams) builder.params;
        params.message = message;
        builder.setPositiveButton(StringRes.ok, new DialogClickListener(4, this));
        // Because the alert cannot be cancelled, back and outside touches do not close it, and
        // only the OK button does.
        params.cancelable = false;
        // The alert is built here but shown only by finishSetupWizard2, and only in lost-device
        // mode.
        alertDialog = builder.create();
    }

    @Override
    public final void onDestroy() {
        Log.i("Berry_YouAreAllSetActivity", "onDestroy()");
        BitUtil.unregisterReceiver(
                this, wearingReceiver);
        BitUtil.unregisterReceiver(
                this, connectionReceiver);
        // Pending work posted in onCreate is dropped so it cannot run against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void finishSetupWizard2() {
        Log.i("Berry_YouAreAllSetActivity", "finishSetupWizard()");
        // Pending work is cancelled before completion is signalled, so the delayed runnable cannot
        // fire afterwards.
        handler.removeCallbacksAndMessages(null);
        setResult(RESULT_OK);
        BitUtil.sendBroadcast(
                Application.instance,
                new Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_SETUP_WIZARD_DONE"));
        BitUtil.sendLocalBroadcast(
                Application.instance,
                new Intent("com.samsung.accessory.hearablemgr.core.service.ACTION_SETUP_WIZARD_DONE"));

        // In lost-device mode the screen stays open behind the alert, and finish() is not called
        // on this path.
        if (AppHelper.isLostDeviceMode() && alertDialog != null) {
            alertDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Without a super call the back key does not close this screen. It is only logged.
     */
    @Override
    public final void onBackPressed() {
        Log.i("Berry_YouAreAllSetActivity", "onBackPressed()");
    }
}
