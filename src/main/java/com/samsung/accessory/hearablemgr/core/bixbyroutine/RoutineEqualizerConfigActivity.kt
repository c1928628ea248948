/*
 * Routine config dialog for the equalizer that sits at the bottom of the window, preselects a
 * preset radio button and passes the OK and Cancel buttons to RoutineButtonListener.
 */
package com.samsung.accessory.hearablemgr.core.bixbyroutine

import res.IdRes
import res.LayoutRes
import res.StringRes

import app.view.PreferenceStore

import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import routine.RoutineButtonListener

import logging.Logger2

class RoutineEqualizerConfigActivity : RoutineConfigActivity() {

    var radioGroup: RadioGroup? = null

    override fun onConfigView() {
        setContentView(LayoutRes.activity_routine_config_equalizer)
        window.setGravity(Gravity.BOTTOM)
        setTitle(StringRes.equalizer)

        radioGroup = findViewById<RadioGroup>(IdRes.radio_group)

        // The intent's "intent_params" string wins; without it, the stored equalizer_type (default
        // 0) is used.
        var defaultType = intent.getStringExtra("intent_params")
        if (defaultType == null) {
            defaultType = PreferenceStore.getInt(0, "preference_equalizer.equalizer_type").toString()
        }

        try {
            // The child index equals the preset number, so "3" checks the fourth button. A
            // non-numeric value or an index with no child throws, is logged, and leaves no button
            // checked.
            val type = defaultType!!.toInt()
            val radioButton = radioGroup!!.getChildAt(type) as RadioButton
            radioButton.isChecked = true
        } catch (e: Exception) {
            Logger2.debug("Berry_RoutineEqualizerConfigActivity", e.toString())
        }

        // The same listener class gets code 0 for OK and 1 for Cancel.
        findViewById<View>(IdRes.btn_ok).setOnClickListener(RoutineButtonListener(this, 0))
        findViewById<View>(IdRes.btn_cancel).setOnClickListener(RoutineButtonListener(this, 1))
    }
}
