/*
 * A single switch bar takes its starting state from deviceState.oneEarbudNoiseControl in onCreate
 * and gets a SwitchChangeListener. On every resume, the switch bar becomes unfocusable and
 * unclickable while input is locked, and focusable and clickable otherwise.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.R;

import app.intent.DeviceUtils;

import listener.SwitchChangeListener;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Single switch backed by deviceState.oneEarbudNoiseControl, the same field behind the one-earbud
 * noise-controls switch on the hearing enhancements screen.
 */
public class NoiseControlsWithOneEarBudActivity extends ConnectionActivity {

    private static final String TAG = "Berry_" + NoiseControlsWithOneEarBudActivity.class.getSimpleName();

    public SeslSwitchBar switchBar;
    public EarBudsInfo deviceState;

    @Override
    public final boolean onSupportNavigateUp() {
        this.finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_noise_controls_with_one_earbud);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.deviceState = Application.coreService.deviceInfo;

        this.switchBar = (SeslSwitchBar) this.findViewById(R.id.switch_bar);
        // Read only once, in onCreate. onResume does not reload the switch state.
        this.switchBar.setChecked(this.deviceState.oneEarbudNoiseControl);
        this.switchBar.a(new SwitchChangeListener(this, 8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both branches set both flags, so the switch always follows the current lock state.
        if (DeviceUtils.isInputLocked()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
    }
}
