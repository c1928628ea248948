/*
 * Labs screen with double-tap-side and gaming-mode switches bound to the shared EarBudsInfo. Each
 * row gets a navigation click listener, a switch change listener and a switch-layout click
 * listener; key 0 selects double-tap and key 1 selects gaming. gamingModeReceiver listens for
 * gaming-mode update broadcasts between onCreate and onDestroy. onResume re-syncs both switches,
 * applies the input restriction and handles a search intent once, after a one-second delay.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import app.fmm.task.BroadcastDispatcher;
import app.fmm.task.ModuleDescriptor;

import res.IdRes;
import res.LayoutRes;

import app.intent.DeviceUtils;

import app.ui.aboutmenu.LabsNavigationClickListener;
import app.ui.aboutmenu.LabsSwitchListener;
import app.ui.aboutmenu.SwitchToggleClickListener;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import logging.Logger2;

import compat.ReceiverCompat;

import app.gaming.GamingModeSupport;

import app.html.SearchUtil;

public class LabsActivity extends ConnectionActivity {
    private static final String TAG = "Berry_" + LabsActivity.class.getSimpleName();
    public EarBudsInfo settings;
    public SwitchCompat gamingModeSwitch;
    public SwitchCompat doubleTapSideSwitch;
    /**
     * Set once a search intent has been handled and never reset, so each activity instance handles
     * it at most once.
     */
    public boolean mSearchIntent = false;
    /**
     * Built with code 12 at construction, registered at the end of onCreate and unregistered in
     * onDestroy.
     */
    public final BroadcastDispatcher gamingModeReceiver = new BroadcastDispatcher(12, this);

    @Override
    public final boolean onSupportNavigateUp() {
        // Uses the same "264" id that onResume passes to c_2.Q.
        c_2.N("1000", "264", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(gamingModeReceiver);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_labs);

        settings = Application.coreService.deviceInfo;

        S((Toolbar) findViewById(IdRes.toolbar));

        // The double-tap row shows only when extendedRevision is at least 5. For example, 4 hides it
        // and 5 shows it.
        findViewById(IdRes.layout_double_tap_side).setVisibility(settings.extendedRevision < 5 ? View.GONE : View.VISIBLE);
        doubleTapSideSwitch = findViewById(IdRes.switch_double_tap_side);
        // The checked state is set before the change listener is attached, so the initial value is
        // not reported to LabsSwitchListener.
        doubleTapSideSwitch.setChecked(settings.doubleTapSideOn);
        findViewById(IdRes.layout_double_tap_side_switch).setOnClickListener(new LabsNavigationClickListener(this, 0));
        doubleTapSideSwitch.setOnCheckedChangeListener(new LabsSwitchListener(this, 0));
        findViewById(IdRes.switch_layout_double_tap_side).setOnClickListener(new SwitchToggleClickListener(this, 0));

        this.setupGamingSwitches();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED");
        // Registered after both switches exist, for the single gaming-mode-updated action in the
        // filter.
        ReceiverCompat.register(this, gamingModeReceiver, filter, null, 4);

    }

    /**
     * Called from onCreate and from every onResume. Each call re-applies visibility from
     * GamingModeSupport.isSupported, re-finds the switch and replaces all three gaming listeners
     * with new instances.
     */
    public final void setupGamingSwitches() {
        View gamingModeLayout = findViewById(IdRes.layout_gaming_mode);
        gamingModeLayout.setVisibility(GamingModeSupport.isSupported() ? View.VISIBLE : View.GONE);
        gamingModeSwitch = findViewById(IdRes.switch_gaming_mode);
        // On repeat calls, the listener from the previous call is still attached when setChecked
        // runs. A changed gamingModeOn value therefore reaches it.
        gamingModeSwitch.setChecked(settings.gamingModeOn);
        findViewById(IdRes.layout_game_mode_switch).setOnClickListener(new LabsNavigationClickListener(this, 1));
        // On a repeat call this replaces the listener that setChecked above may already have
        // notified.
        gamingModeSwitch.setOnCheckedChangeListener(new LabsSwitchListener(this, 1));
        findViewById(IdRes.switch_layout_gaming_mode).setOnClickListener(new SwitchToggleClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        c_2.Q("264");

        setupGamingSwitches();
        // Its listener is already attached here, so a doubleTapSideOn change since onCreate is passed
        // to LabsSwitchListener.
        doubleTapSideSwitch.setChecked(settings.doubleTapSideOn);

        // Only the two switches lose focus and clicks; the row and switch-layout click listeners
        // stay attached.
        if (DeviceUtils.isInputRestricted()) {
            gamingModeSwitch.setFocusable(false);
            gamingModeSwitch.setClickable(false);
            doubleTapSideSwitch.setFocusable(false);
            doubleTapSideSwitch.setClickable(false);
        } else {
            gamingModeSwitch.setFocusable(true);
            gamingModeSwitch.setClickable(true);
            doubleTapSideSwitch.setFocusable(true);
            doubleTapSideSwitch.setClickable(true);
        }

        // Handle an intent from search only once, after a short delay
        if (!this.mSearchIntent && SearchUtil.checkIntentDataForSearch(this.getIntent())) {
            // The flag is set before posting, so a later resume with the same intent does not post
            // again.
            this.mSearchIntent = true;
            // new Handler() binds to the calling thread's looper, so ModuleDescriptor(20, this)
            // runs on the main thread about 1000 ms later.
            new Handler().postDelayed(new ModuleDescriptor(20, this), 1000L);
        } else {
            // Also reached on every resume after the search intent has already been handled.
            Logger2.log(TAG, "onResume : Intent is not from the search Activity");
        }
    }
}
