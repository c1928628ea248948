/*
 * Shows a screen anchored to the bottom of the window with a radio group for picking a noise
 * control option. It preselects the option index given in the intent or, when none is given, the
 * stored noise control state. A negative validity code in the intent replaces the whole screen
 * with an error dialog. OK and Cancel use the same listener type, told apart by the codes 0 and 1.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import applog.AppLog;

import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import app.view.PreferenceStore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.c_2;

import routine.RoutineButtonListener;

import logging.Logger2;

public class RoutineNoiseControlConfigActivity extends Activity {
    public static final int defaultOption;
    public RadioGroup radioGroup;

    static {
        defaultOption = 0;
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int intExtra = getIntent().getIntExtra("valid_state", 0);
        AppLog.logInt("validState  : ", "Berry_RoutineNoiseControlConfigActivity", intExtra);
        // A negative code stops setup before the layout is inflated, so radioGroup stays null on
        // this path.
        if (intExtra < 0) {
            RoutineUtils.showErrorDialog(this, intExtra);
            return;
        }
        setContentView(LayoutRes.activity_routine_config_noise_controls);
        // 80 is the value of Gravity.BOTTOM.
        getWindow().setGravity(80);
        setTitle(StringRes.noise_controls);
        this.radioGroup = (RadioGroup) findViewById(IdRes.radio_group);
        String stringExtra = getIntent().getStringExtra("intent_params");
        if (stringExtra == null) {
            stringExtra = String.valueOf(PreferenceStore.getInt(0,
                    "preference_noise_controls.noise_control_state"));
        }
        // The value is a child index, so "1" checks the second button; a non-numeric string or an
        // index with no child throws, is logged, and leaves nothing checked.
        try {
            int intValue = Integer.valueOf(stringExtra);
            ((RadioButton) this.radioGroup.getChildAt(intValue)).setChecked(true);
        } catch (Exception e) {
            Logger2.log("Berry_RoutineNoiseControlConfigActivity", e.toString());
        }
        findViewById(IdRes.btn_ok)
                .setOnClickListener(new RoutineButtonListener(this, 0));
        findViewById(IdRes.btn_cancel)
                .setOnClickListener(new RoutineButtonListener(this, 1));
    }
}
