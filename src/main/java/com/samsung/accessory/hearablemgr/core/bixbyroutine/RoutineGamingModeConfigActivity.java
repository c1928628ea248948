/*
 * A routine configuration screen for gaming mode. It sets titleResId before super.onCreate, so the
 * value is already set while the base class's onCreate runs.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import res.StringRes;

import routine.RoutineConfigActivity;

public final class RoutineGamingModeConfigActivity extends RoutineConfigActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        this.titleResId = StringRes.settings_game_mode_title;
        super.onCreate(bundle);
    }
}
