/*
 * Routine config screen for boost voice. titleResId is set before super.onCreate, which runs
 * BaseConfigActivity's setup.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.StringRes

import android.os.Bundle

import routine.BaseConfigActivity

class RoutineBoostVoiceConfigActivity : BaseConfigActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        titleResId = StringRes.boost_voice
        super.onCreate(savedInstanceState)
    }
}
