/*
 * The switch bar is loaded from deviceState.seamlessConnection, and its inner state is set
 * directly when it does not match. The receiver for seamless connection updates is registered in
 * onCreate and unregistered in onDestroy, so broadcasts arrive for as long as the activity exists,
 * paused or not. onResume makes the switch bar unclickable while input is locked, and clickable
 * otherwise.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.fmm.task.BroadcastDispatcher;

import app.R;

import app.intent.DeviceUtils;

import listener.SwitchChangeListener;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import compat.ReceiverCompat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

/**
 * Seamless connection screen. Its switch bar follows deviceState.seamlessConnection, and it listens for
 * seamless connection update broadcasts.
 */
public class SeamlessConnectionActivity extends ConnectionActivity {

    private static final String TAG = "Berry_" + SeamlessConnectionActivity.class.getSimpleName();

    public SeslSwitchBar switchBar;
    public EarBudsInfo deviceState;
    public boolean seamlessEnabled = false;
    /**
     * One instance serves the whole activity lifetime, from its registration in onCreate to its
     * removal in onDestroy.
     */
    public final BroadcastDispatcher seamlessConnectionReceiver = new BroadcastDispatcher(24, this);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "266", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seamless_connection);
        deviceState = Application.coreService.deviceInfo;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        switchBar = (SeslSwitchBar) findViewById(R.id.switch_bar);
        switchBar.setChecked(deviceState.seamlessConnection);
        // Sets the inner switch directly only when it does not already match the stored value.
        boolean checked = deviceState.seamlessConnection;
        // keep the inner switch in line with the stored state
        if (switchBar.u.isChecked() != checked) {
            switchBar.setCheckedInternal(checked);
        }
        switchBar.a(new SwitchChangeListener(this, 9));
        // The Japan-region text replaces the layout's description only here, and onResume does not
        // change it again.
        if (DeviceUtils.isJapanRegion()) {
            TextView textview = (TextView) findViewById(R.id.text_seamless_connection_desc);
            textview.setText(R.string.settings_seamless_connection_desc_jpn);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SEAMLESS_CONNECTION_UPDATED");
        // Only the seamless connection update action reaches the receiver.
        ReceiverCompat.register(this, seamlessConnectionReceiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate and runs after the superclass teardown.
        unregisterReceiver(seamlessConnectionReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        c_2.Q("266");
        // Both branches set both flags, so the switch bar always follows the lock state on resume.
        if (DeviceUtils.isInputLocked()) {
            switchBar.setFocusable(false);
            switchBar.setClickable(false);
        } else {
            switchBar.setFocusable(true);
            switchBar.setClickable(true);
        }
    }
}
