/*
 * Touch-controls configuration screen that only supplies its title before the base configuration
 * screen runs its own setup.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import res.StringRes;

import android.os.Bundle;

import routine.BaseConfigActivity;

public class RoutineTouchControlsConfigActivity extends BaseConfigActivity {

    @Override
    public final void onCreate(Bundle bundle) {
        this.titleResId = StringRes.settings_touchpad;
        super.onCreate(bundle);
    }
}
