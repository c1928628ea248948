/*
 * Sets the read-notifications-aloud title resource before the base config activity's onCreate
 * runs, so the base setup already sees it.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.StringRes
import android.os.Bundle
import routine.BaseConfigActivity

class RoutineNotificationConfigActivity : BaseConfigActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        titleResId = StringRes.read_notifications_aloud
        super.onCreate(savedInstanceState)
    }
}
