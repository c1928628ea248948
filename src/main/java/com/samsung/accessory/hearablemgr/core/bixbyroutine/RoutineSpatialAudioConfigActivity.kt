/*
 * Shows a bottom-anchored radio group for a spatial audio routine setting and pre-selects one
 * option. The option comes from the routine's "intent_params" extra, or from the earbuds' current
 * spatial audio and head tracking flags when that extra is absent. The OK and Cancel buttons share
 * RoutineButtonListener and are told apart by 0 and 1.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.IdRes
import res.LayoutRes
import res.StringRes
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.samsung.accessory.hearablemgr.Application
import routine.RoutineButtonListener

class RoutineSpatialAudioConfigActivity : RoutineConfigActivity() {
    var radioGroup: RadioGroup? = null

    override fun onConfigView() {
        setContentView(LayoutRes.activity_routine_config_spatial)
        window.setGravity(Gravity.BOTTOM)
        setTitle(StringRes.advanced_spatial_audio)

        radioGroup = findViewById(IdRes.radio_group)

        // The extra is read as text and parsed below, so the fallback is also returned as a
        // string; for example, spatial audio on with head tracking off gives "1".
        val intentParams = intent.getStringExtra("intent_params") ?: getDefaultPosition()
        try {
            val position = intentParams.toInt()

            // Both failure cases throw inside the try and are only logged, leaving no option
            // checked: a non-numeric extra fails in toInt, and an index past the last child makes
            // getChildAt return null, which fails the cast.
            val radioButton = radioGroup!!.getChildAt(position) as RadioButton
            radioButton.isChecked = true
        } catch (e: Exception) {
            Log.d("Berry_RoutineSpatialAudioConfigActivity", e.toString())
        }

        findViewById<View>(IdRes.btn_ok).setOnClickListener(RoutineButtonListener(this, 0))
        findViewById<View>(IdRes.btn_cancel).setOnClickListener(RoutineButtonListener(this, 1))
    }

    private fun getDefaultPosition(): String {
        val earBudsInfo = Application.coreService.deviceInfo
        val isSpatialAudioOn = earBudsInfo.spatialAudioOn
        val isHeadTrackingOn = earBudsInfo.headTrackingOn
        // Spatial audio off gives 0, on without head tracking gives 1, both on gives 2; each is a
        // child index in the radio group.
        val result = if (!isSpatialAudioOn) 0 else if (!isHeadTrackingOn) 1 else 2
        return result.toString()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
