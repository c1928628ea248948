/*
 * A routine configuration screen for touchpad locking. It sets titleResId before super.onCreate,
 * so the value is already set while the base class's onCreate runs.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import res.StringRes;

import routine.RoutineConfigActivity;

public final class RoutineLockTouchpadConfigActivity extends RoutineConfigActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        this.titleResId = StringRes.settings_touchpad_menu1;
        super.onCreate(bundle);
    }
}
