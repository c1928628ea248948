/*
 * Routine config screen for loudness normalization. titleResId is set before super.onCreate, which
 * runs BaseConfigActivity's setup.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.StringRes

import android.os.Bundle

import routine.BaseConfigActivity

class RoutineLoudnessNormalizationConfigActivity : BaseConfigActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        titleResId = StringRes.loudness_normalization
        super.onCreate(savedInstanceState)
    }
}
