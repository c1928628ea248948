/*
 * Routine config screen for locking the touchpad. titleResId is set before super.onCreate, which
 * runs BaseConfigActivity's setup.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.StringRes

import android.os.Bundle

import routine.BaseConfigActivity

class RoutineLockTouchpadConfigActivity : BaseConfigActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        titleResId = StringRes.settings_touchpad_menu1
        super.onCreate(savedInstanceState)
    }
}
