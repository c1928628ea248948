/*
 * A routine configuration screen for spatial audio. It sets titleResId before super.onCreate, so
 * the value is already set while the base class's onCreate runs.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine;

import android.os.Bundle;

import res.StringRes;

import routine.RoutineConfigActivity;

public class RoutineSpatialAudioConfigActivity extends RoutineConfigActivity {
    @Override
    // android.app.Activity
    public final void onCreate(Bundle bundle) {
        this.titleResId = StringRes.advanced_spatial_audio;
        super.onCreate(bundle);
    }
}
