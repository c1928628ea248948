/*
 * A routine configuration screen for reading notifications aloud. It sets titleResId before
 * super.onCreate, so the value is already set while the base class's onCreate runs.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import res.StringRes;

import routine.RoutineConfigActivity;

public final class RoutineNotificationConfigActivity extends RoutineConfigActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        this.titleResId = StringRes.read_notifications_aloud;
        super.onCreate(bundle);
    }
}
