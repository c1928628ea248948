/*
 * Runs its setup in onCreate: it binds settings to the core service's device info, picks a tablet
 * or phone description, brings the switch in line with gamingModeOn, then hands the switch a
 * SwitchChangeListener built with 6 and registers the receiver. On every resume the switch is made
 * unclickable and unfocusable while DeviceUtils.isSwitchLocked() is true, and restored otherwise.
 * The receiver is unregistered in onDestroy, after super.onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.fmm.task.BroadcastDispatcher;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.intent.DeviceUtils;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import compat.ReceiverCompat;

/**
 * Screen with one switch mirroring settings.gamingModeOn, refreshed by gaming-mode and UHQ-state
 * broadcasts.
 */
public class GamingModeActivity extends ConnectionActivity {
    public SeslSwitchBar switchBar;
    public EarBudsInfo settings;
    public boolean isGamingModeOn = false;
    public final BroadcastDispatcher settingsReceiver = new BroadcastDispatcher(23, this);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_GamingModeActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_gaming_mode);
        settings = Application.coreService.deviceInfo;
        setToolbar((Toolbar) findViewById(IdRes.toolbar));
        Log.i("Berry_GamingModeActivity", "initGamingMode()");
        SeslSwitchBar switchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        // onResume dereferences this field, so it has to be assigned here before the activity can
        // resume.
        this.switchBar = switchBar;

        TextView view = (TextView) findViewById(IdRes.layout_gaming_desc);
        boolean isTablet = DeviceUtils.isTablet();
        // Tablets get their own wording of the first description line; all other devices get the
        // default string.
        int descResId = isTablet ? StringRes.settings_game_mode_desc1_tablet : StringRes.settings_game_mode_desc1;
        view.setText(descResId);

        boolean gamingModeOn = settings.gamingModeOn;
        switchBar.setChecked(gamingModeOn);

        // If switchBar.u still differs from gamingModeOn after setChecked, setCheckedInternal
        // forces it to match. Both happen before the listener is attached, so this initial sync
        // never reaches it.
        boolean checked = settings.gamingModeOn;
        if (switchBar.u.isChecked() != checked) {
            switchBar.setCheckedInternal(checked);
        }

        switchBar.a(new listener.SwitchChangeListener(this, 6));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.common.bluetooth.action.SSC_UHQ_ENABLED_STATE_CHANGED");
        // Registered only after the switch is synchronised, and undone in onDestroy.
        ReceiverCompat.register(this, settingsReceiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(settingsReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on each resume, so a lock that appears or clears while the screen is hidden
        // takes effect when it returns; only input is blocked and the checked state is left as it
        // is.
        if (DeviceUtils.isSwitchLocked()) {
            switchBar.setFocusable(false);
            switchBar.setClickable(false);
        } else {
            switchBar.setFocusable(true);
            switchBar.setClickable(true);
        }
    }
}
