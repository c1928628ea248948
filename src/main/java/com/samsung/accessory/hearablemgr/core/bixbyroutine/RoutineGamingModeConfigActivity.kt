/*
 * Routine config screen for gaming mode. titleResId is set before super.onCreate, which runs
 * BaseConfigActivity's setup.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.StringRes

import android.os.Bundle

import routine.BaseConfigActivity

class RoutineGamingModeConfigActivity : BaseConfigActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        titleResId = StringRes.settings_game_mode_title
        super.onCreate(savedInstanceState)
    }
}
