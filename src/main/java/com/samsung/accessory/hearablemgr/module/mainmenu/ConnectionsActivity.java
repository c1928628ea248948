/*
 * Connections settings screen whose calls and audio switches mirror priority values returned by
 * the BluetoothSupportProvider content provider, alongside seamless, auto-switch and reset rows.
 * onCreate registers a content observer and a state receiver, and queries the provider once to
 * decide whether the two switches get listeners. It also wires the other rows; onDestroy
 * unregisters the observer and receiver. refreshState runs on every resume and redraws row
 * visibility, switch states and enabled state from settings, the provider and the core service's
 * connection. resetDialog, batteryLowDialog and requestConnectToDevice build dialogs or start a
 * connection.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.syvelor.MultiReceiver;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import alrenia.tasks.DbChangeObserver;

import appregistry.AppInfo;
import appregistry.DeviceRecord;

import ui.UiUtil;

import activity.PermissionCheckActivity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import callbacks.DelayedAction;

import app.dashboard.RetryDialogClickListener;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import app.galteto.receiver.DialogButtonListener;

import app.filter.DatabaseConfiguration;

import app.settings.EarBudsInfo;

import app.ui.view.DispatchingClickListener;

import app.intent.AddressMasker;
import app.intent.BitUtil;

import dialog.AlertDialogBuilder;

import alert.AlertParams;
import android.app.AlertDialog;

import app.hearing.ui.ConnectionsSwitchListener;
import app.hearing.ui.ConnectionsClickListener;
import app.hearing.ui.BackKeyDismissListener;

import logging.Logger2;

import app.html.SearchUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class ConnectionsActivity extends PermissionCheckActivity {
    public static final int DEFAULT_MODE = 0;
    public SwitchCompat callsSwitch;
    public SwitchCompat audioSwitch;
    /**
     * Holds the most recently created reset dialog; each resetDialog call replaces it.
     */
    public AlertDialog alertDialog;
    public DatabaseConfiguration deviceListener;
    public boolean isBusy;
    /**
     * Cancelled and cleared in onPause if it is still showing.
     */
    public ProgressDialog progressDialog;
    public EarBudsInfo settings = null;
    /**
     * Set once a search intent has been acted on, so later resumes of the same instance do not
     * repeat the delayed action. onCreate resets it to false.
     */
    public boolean searchIntentHandled = false;
    public final Handler handler = new Handler();
    /**
     * Target of both the semGetPriority call and the content observer registration.
     */
    public final Uri bluetoothSupportUri = Uri.parse("content://com.samsung.accessory.budsunitemgr.contentprovider.BluetoothSupportProvider");
    /**
     * Built with a main-looper handler, so provider change notifications are delivered on the UI
     * thread.
     */
    public final DbChangeObserver contentObserver = new DbChangeObserver(this, new Handler(Looper.getMainLooper()), 5);
    public final MultiReceiver stateReceiver = new MultiReceiver(7, this);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Berry_ConnectionsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_connections);
        this.settings = Application.coreService.deviceInfo;
        this.callsSwitch = (SwitchCompat) findViewById(IdRes.switch_calls);
        this.audioSwitch = (SwitchCompat) findViewById(IdRes.switch_audio);
        S((Toolbar) findViewById(IdRes.toolbar));
        // Registered with notifyForDescendants true, so changes under any path below the provider
        // URI are reported too; it is removed in onDestroy.
        getContentResolver().registerContentObserver(this.bluetoothSupportUri, true, this.contentObserver);
        try {
            // A null result is turned into an exception, so a missing provider and a thrown error
            // both land in the same catch branch.
            Bundle call = getContentResolver().call(this.bluetoothSupportUri, "semGetPriority", AppInfo.getAppId(), new Bundle());
            if (call == null) {
                throw new Exception("content provider null");
            }
            this.callsSwitch.setOnCheckedChangeListener(new ConnectionsSwitchListener(this, 1));
            findViewById(IdRes.layout_calls).setOnClickListener(new ConnectionsClickListener(this, 4));
            this.audioSwitch.setOnCheckedChangeListener(new ConnectionsSwitchListener(this, 0));
            findViewById(IdRes.layout_audio).setOnClickListener(new ConnectionsClickListener(this, 1));
        } catch (Exception e) {
            Logger2.log("Berry_ConnectionsActivity", "Error: " + e);
            this.callsSwitch.setChecked(false);
            this.audioSwitch.setChecked(false);
            UiUtil.setEnabledRecursive(findViewById(IdRes.layout_calls), false);
            findViewById(IdRes.layout_calls).setAlpha(0.4f);
            UiUtil.setEnabledRecursive(findViewById(IdRes.layout_audio), false);
            findViewById(IdRes.layout_audio).setAlpha(0.4f);
        }
        // These rows are wired whether or not the provider answered.
        findViewById(IdRes.layout_seamless).setOnClickListener(new ConnectionsClickListener(this, 5));
        findViewById(IdRes.layout_autoswitch).setOnClickListener(new ConnectionsClickListener(this, 3));
        findViewById(IdRes.layout_reset).setOnClickListener(new ConnectionsClickListener(this, 0));
        // Paired with the unregister call in onDestroy.
        BitUtil.registerReceiver(this, this.stateReceiver, 2);
        this.searchIntentHandled = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BitUtil.unregisterReceiver(this, this.stateReceiver);
        getContentResolver().unregisterContentObserver(this.contentObserver);
    }

    @Override
    public final void onPause() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            // Cancelling here keeps a progress dialog from staying up after the screen pauses. The
            // field is nulled so the check above fails on the next pause.
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // refreshState runs on every resume, including the one that handles a search intent.
        refreshState();
        if (!this.searchIntentHandled && SearchUtil.checkIntentDataForSearch(getIntent())) {
            this.searchIntentHandled = true;
            // The action runs one second (1000 ms) later. Returning here skips the not-from-search
            // log.
            new Handler().postDelayed(new DelayedAction(13, this), 1000L);
            return;
        }
        Logger2.log("Berry_ConnectionsActivity", "onResume : Intent is not from the search Activity");
    }

    public void batteryLowDialog(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        String string = Application.instance.getString(StringRes.battery_low_dialog_title);
        AlertParams params = (AlertParams) builder.params;
        params.title = string;
        // The message string is formatted with the integer 15 as its only argument, and the dialog
        // has only an OK button.
        params.message = Application.instance.getString(StringRes.battery_low_dialog_message, new Object[]{15});
        builder.setPositiveButtonLabel(Application.instance.getString(StringRes.ok), new DialogButtonListener(27));
        builder.show();
    }

    public void resetDialog(View view) {
        // The cancel and reset buttons live in the inflated layout. The reset listener also
        // receives the view passed to this method.
        View inflate = View.inflate(this, LayoutRes.reset_dialog, null);
        ((Button) inflate.findViewById(IdRes.button_cancel)).setOnClickListener(new ConnectionsClickListener(this, 2));
        ((Button) inflate.findViewById(IdRes.button_reset)).setOnClickListener(new DispatchingClickListener(this, 7, view));
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        BackKeyDismissListener backKeyDismissListener = new BackKeyDismissListener(0);
        AlertParams params = (AlertParams) builder.params;
        params.onKeyListener = backKeyDismissListener;
        // Because cancelable is false, touches outside do not dismiss the dialog; the back key
        // goes to the key listener set above.
        params.cancelable = false;
        params.view = inflate;
        this.alertDialog = builder.create();
        this.alertDialog.show();
    }

    /**
     * Each call recomputes visibility, switch states and enabled state from scratch and reattaches
     * the switch listeners.
     */
    public final void refreshState() {
        TextView textView = (TextView) findViewById(IdRes.seamless_desc);
        // The auto-switch row and its divider are VISIBLE (0) only while seamlessConnection is set;
        // otherwise they are GONE (8) and take no space.
        if (this.settings.seamlessConnection) {
            textView.setText(StringRes.connections_on);
            findViewById(IdRes.divider_autoswitch).setVisibility(0);
            findViewById(IdRes.layout_autoswitch).setVisibility(0);
        } else {
            textView.setText(StringRes.connections_off);
            findViewById(IdRes.divider_autoswitch).setVisibility(8);
            findViewById(IdRes.layout_autoswitch).setVisibility(8);
        }
        try {
            Bundle call = getContentResolver().call(this.bluetoothSupportUri, "semGetPriority", AppInfo.getAppId(), new Bundle());
            if (call == null) {
                throw new Exception("content provider null");
            }
            // Listeners are removed before setChecked so that syncing from the provider does not
            // fire the change handlers; they are reattached below.
            this.callsSwitch.setOnCheckedChangeListener(null);
            this.audioSwitch.setOnCheckedChangeListener(null);
            if (Application.coreService.isConnected()) {
                // Only a priority of exactly 100 shows as on. For example, semGetPriorityHeadset
                // 100 checks calls, while semGetPriorityA2dp 0 or a missing key (getInt returns 0)
                // leaves audio off.
                this.callsSwitch.setChecked(call.getInt("semGetPriorityHeadset") == 100);
                this.audioSwitch.setChecked(call.getInt("semGetPriorityA2dp") == 100);
            } else {
                this.callsSwitch.setChecked(false);
                this.audioSwitch.setChecked(false);
            }
            this.callsSwitch.setOnCheckedChangeListener(new ConnectionsSwitchListener(this, 1));
            findViewById(IdRes.layout_calls).setOnClickListener(new ConnectionsClickListener(this, 4));
            this.audioSwitch.setOnCheckedChangeListener(new ConnectionsSwitchListener(this, 0));
            findViewById(IdRes.layout_audio).setOnClickListener(new ConnectionsClickListener(this, 1));
        } catch (Exception e) {
            Logger2.log("Berry_ConnectionsActivity", "Error: " + e);
            this.callsSwitch.setChecked(false);
            this.audioSwitch.setChecked(false);
            UiUtil.setEnabledRecursive(findViewById(IdRes.layout_calls), false);
            findViewById(IdRes.layout_calls).setAlpha(0.4f);
            UiUtil.setEnabledRecursive(findViewById(IdRes.layout_audio), false);
            findViewById(IdRes.layout_audio).setAlpha(0.4f);
        }
        // The reset and seamless/auto-switch groups are enabled at full opacity only while
        // connected; otherwise they are disabled at 0.4 alpha.
        UiUtil.setEnabledRecursive(findViewById(IdRes.layout_corner_reset), Application.coreService.isConnected());
        findViewById(IdRes.layout_corner_reset).setAlpha(Application.coreService.isConnected() ? 1.0f : 0.4f);
        UiUtil.setEnabledRecursive(findViewById(IdRes.layout_corner_seamless_and_autoswitch), Application.coreService.isConnected());
        findViewById(IdRes.layout_corner_seamless_and_autoswitch).setAlpha(Application.coreService.isConnected() ? 1.0f : 0.4f);
    }

    /**
     * Scans the routine receiver manager's device list in order and returns the first record whose
     * secondCount equals id. It returns null for an empty list or no match, so duplicate ids
     * resolve to the earliest entry.
     */
    public static DeviceRecord findDeviceById(ConnectionsActivity activity, int id) {
        ArrayList devices = Application.routineReceiverManager.getDevices();
        if (devices.isEmpty()) {
            return null;
        }
        Iterator it = devices.iterator();
        while (it.hasNext()) {
            DeviceRecord deviceRecord = (DeviceRecord) it.next();
            if (deviceRecord.secondCount.intValue() == id) {
                return deviceRecord;
            }
        }
        return null;
    }

    public final void requestConnectToDevice() {
        // The device is looked up by the address AppInfo.getAppId() returns before the Bluetooth
        // check, so the retry dialog can be handed it.
        BluetoothDevice deviceByAddress = AddressMasker.getDeviceByAddress(AppInfo.getAppId());
        // With Bluetooth off, nothing is connected here. The OK button passes the device to
        // RetryDialogClickListener, and Cancel uses DialogButtonListener.
        if (!AddressMasker.isBluetoothOn()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage(StringRes.turn_on_bluetooth_q);
            builder.setPositiveButton(android.R.string.ok, new RetryDialogClickListener(this, 2, deviceByAddress));
            builder.setNegativeButton(android.R.string.cancel, new DialogButtonListener(26));
            builder.show();
            return;
        }
        if (Application.bluetoothManager.isReady()) {
            Application.coreService.connectToDevice2();
            return;
        }
        // When the manager is not ready, this call only rebinds profiles and makes no connection
        // attempt.
        Log.e("Berry_ConnectionsActivity", "requestConnectToDevice() : BluetoothManager is NOT ready");
        Application.bluetoothManager.rebindProfiles();
    }
}
