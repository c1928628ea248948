/*
 * Shows the double-tap-side setting screen. onCreate takes the device info from
 * Application.coreService, seeds the switch bar from doubleTapSideOn, then attaches
 * SwitchChangeListener and applies the animation's accessibility delegate. onResume enables or
 * disables switch input according to DeviceUtils.isInputRestricted, calls d() on the animation and
 * re-applies the delegate with accessibilityMode cleared.
 */
package com.samsung.accessory.hearablemgr.module.aboutmenu;

import res.IdRes;
import res.LayoutRes;

import app.intent.DeviceUtils;

import app.ui.aboutmenu.AnimationDescriptionDelegate;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import app.onboarding.ActionClickListener;

import C8.SwitchChangeListener;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

/**
 * Screen for the double-tap-side setting. It shows an animation and a switch bar bound to
 * settings.doubleTapSideOn.
 */
public class DoubleTapSideActivity extends ConnectionActivity {
    private static final String TAG = "Berry_" + DoubleTapSideActivity.class.getSimpleName();

    /**
     * Assigned from Application.coreService.deviceInfo in onCreate, and null until then.
     */
    public EarBudsInfo settings;

    public LottieAnimationView animationView;
    public boolean accessibilityMode = false;

    public SeslSwitchBar switchBar;

    @Override
    public final boolean onSupportNavigateUp() {
        // Calls c_2.N with "1000" and "261" before finishing, and returns the superclass result
        // rather than true.
        c_2.N("1000", "261", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_double_tap_side);

        // Must be set before the switch bar is initialised from doubleTapSideOn below.
        settings = Application.coreService.deviceInfo;

        S((Toolbar) findViewById(IdRes.toolbar));

        animationView = findViewById(IdRes.lottie_animation);
        if (animationView != null) {
            // The click listener is attached only when the layout contains the animation view.
            animationView.setOnClickListener(new ActionClickListener(16, this));
        }

        switchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);

        switchBar.setChecked(settings.doubleTapSideOn);
        boolean checked = settings.doubleTapSideOn;
        // Sync the inner switch directly when it differs from the stored state
        if (switchBar.u.isChecked() != checked) {
            switchBar.setCheckedInternal(checked);
        }
        // The listener is attached after both checked-state calls above, so seeding the initial
        // value does not reach SwitchChangeListener.
        switchBar.a(new SwitchChangeListener(this, 2));
        updateAccessibilityDelegate();
    }

    /**
     * Makes the animation visible and picks delegate variant 0 when accessibilityMode is true,
     * otherwise variant 1. A null animationView throws inside the try, and that exception is
     * printed and swallowed.
     */
    public final void updateAccessibilityDelegate() {
        try {
            animationView.setVisibility(View.VISIBLE);

            if (this.accessibilityMode) {
                animationView.setAccessibilityDelegate(new AnimationDescriptionDelegate(0));
            } else {
                animationView.setAccessibilityDelegate(new AnimationDescriptionDelegate(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // While input is restricted, the switch bar can be neither focused nor clicked; otherwise
        // both are re-enabled on every resume.
        if (DeviceUtils.isInputRestricted()) {
            switchBar.setFocusable(false);
            switchBar.setClickable(false);
        } else {
            switchBar.setFocusable(true);
            switchBar.setClickable(true);
        }

        if (animationView != null) {
            animationView.d();
            // Clearing the flag here means each resume applies delegate variant 1.
            this.accessibilityMode = false;
            updateAccessibilityDelegate();
        }
    }
}
