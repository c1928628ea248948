/*
 * Screen with one switch bar that shows and edits ambientDuringCallsOn on the device info held by
 * Application.coreService. onCreate seeds the switch from that flag before attaching the change
 * listener. onResume registers the observer receiver and disables the switch and description when
 * DeviceUtils.isUnsupported() is true. It also blocks taps while DeviceUtils.isLocked() is true
 * and stores false for a tip-card preference. onDestroy unregisters the observer.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.syvelor.MultiReceiver;

import res.IdRes;
import res.LayoutRes;

import ui.UiUtil;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import activity.ConnectionActivity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import app.view.PreferenceStore;

import app.settings.EarBudsInfo;

import listener.SwitchChangeListener;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

public class AmbientDuringCallsActivity extends ConnectionActivity {
    public static final int DEFAULT_MODE = 0;
    public boolean checkedPending = false;
    public EarBudsInfo settings;
    public SeslSwitchBar switchBar;

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Berry_AmbientDuringCallsActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_ambient_during_calls);
        this.settings = Application.coreService.deviceInfo;
        S((Toolbar) findViewById(IdRes.toolbar));
        SeslSwitchBar seslSwitchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        this.switchBar = seslSwitchBar;
        // The internal checked state is set again only when it differs from ambientDuringCallsOn, so a
        // matching state is left alone.
        seslSwitchBar.setChecked(this.settings.ambientDuringCallsOn);
        boolean isChecked = this.settings.ambientDuringCallsOn;
        if (this.switchBar.u.isChecked() != isChecked) {
            this.switchBar.setCheckedInternal(isChecked);
        }
        // The listener is attached only after the switch has been seeded, so the initial
        // setChecked calls above run without it.
        this.switchBar.a(new SwitchChangeListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BitUtil.unregisterReceiver(Application.instance, this.observer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        BitUtil.registerReceiver(Application.instance, this.observer, 4);
        // Enabled state follows isUnsupported, while lock state only toggles focus and clicks. A
        // locked but supported device therefore keeps an enabled-looking switch that ignores taps.
        UiUtil.setEnabledRecursive(this.switchBar, !DeviceUtils.isUnsupported());
        UiUtil.setEnabledRecursive(findViewById(IdRes.layout_ambient_during_calls_desc), !DeviceUtils.isUnsupported());
        if (DeviceUtils.isLocked()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
        // This is written on every resume, so visiting this screen leaves the tip-card flag false.
        PreferenceStore.putBoolean("preference_tipcards.ambient_sound_during_call_show_again", Boolean.FALSE);
    }

    /**
     * Created when the activity is constructed, before onCreate; it is registered in onResume and
     * unregistered in onDestroy.
     */
    public final MultiReceiver observer = new MultiReceiver(6, this);
}
