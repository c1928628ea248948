/*
 * Bottom-anchored picker for one routine's equalizer preset. onCreate reads the routine id and the
 * current preset index from the intent and checks the radio button at that index. The OK and
 * Cancel buttons get EqualizerClickListener instances that hold this activity, with codes 0 and 1.
 */
package com.samsung.accessory.hearablemgr.module.soundeffect

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.R
import logging.Logger2
import app.ui.EqualizerClickListener

class BrimeRenEqualizerDetailActivity : Activity() {

    @JvmField val tag = "Berry_BrimeRenEqualizerDetailActivity"

    @JvmField var routineId: String? = null
    @JvmField var equalizerGroup: RadioGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(tag, "onCreate()")

        setContentView(R.layout.activity_brimeren_equalizer)
        window.setGravity(Gravity.BOTTOM)
        setTitle(R.string.equalizer)

        val intent = intent
        routineId = intent.getStringExtra("routine_id")
        // A missing extra falls back to index 0, the first child of the group.
        val equalizerPreset = intent.getIntExtra("routine_equalizer", DEFAULT_EQUALIZER)

        equalizerGroup = findViewById(R.id.radio_group)
        // An index outside the group's children, or a child that is not a RadioButton, throws. The
        // exception is logged and no button is checked.
        try {
            (equalizerGroup!!.getChildAt(equalizerPreset) as RadioButton).isChecked = true
        } catch (e: Exception) {
            Logger2.print(tag, e.toString())
        }

        findViewById<View>(R.id.btn_ok).setOnClickListener(EqualizerClickListener(this,0))
        findViewById<View>(R.id.btn_cancel).setOnClickListener(EqualizerClickListener(this,1))
    }

    companion object{
        const val DEFAULT_EQUALIZER = 0
    }
}
