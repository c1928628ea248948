/*
 * Shows a home-screen tip card that offers the ambient-sound-during-calls screen, with a not-now
 * button and a try-it button. onCreateViewHolder inflates the inline cue layout, and bind stores
 * the holder and calls updateView. updateView fills in the texts and routes both buttons to
 * onClick. Each click writes tip-card preferences and then asks the hosting HomeActivity to
 * refresh its tip cards, so the activity passed in must be a HomeActivity.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cards.AmbientSoundCardHolder
import app.ui.card.Card
import app.ui.card.CardHolder
import com.bumptech.glide.d_2
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.AmbientDuringCallsActivity
import res.IdRes
import res.LayoutRes
import res.StringRes
import logging.LogFormat
import com.samsung.accessory.hearablemgr.common.preference.Preferences
import app.berry.TouchExpander
import app.util.AppUtils

class CardAmbientSoundDuringCalls(val activity: Activity) : Card(), View.OnClickListener {

    companion object {
        private const val TAG = "Berry_CardAmbientSoundDuringCalls"
    }

    /**
     * Holder from the last bind. It is null until bind runs, and updateView returns without doing
     * anything while it is null.
     */
    var h: AmbientSoundCardHolder? = null

    override fun bind(holder: CardHolder) {
        // The cast throws ClassCastException if the adapter passes a holder built for another card
        // type.
        h = holder as AmbientSoundCardHolder
        updateView()
    }

    override fun updateView() {
        val h = h ?: return

        h.description.setText(StringRes.card_ambient_sound_during_call_desc)
        h.root.contentDescription = h.description.text
        h.cancelButton.setText(StringRes.not_now)
        h.actionButton.setText(StringRes.try_it)
        h.cancelButton.setOnClickListener(this)
        // Enlarge the touch area of the button within its parent view
        try {
            // The cast fails if the button has no parent or its parent is not a View. Catching the
            // failure here lets the action button still get its listener and touch expansion. The
            // runnable is posted to run later, so anything it throws falls outside this try.
            val parent = h.cancelButton.parent as View
            parent.post(TouchExpander(h.cancelButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            LogFormat.log("expand() : Exception : ", e.message, "Berry_TouchExpansionUtil")
        }
        h.actionButton.setOnClickListener(this)
        try {
            val parent = h.actionButton.parent as View
            parent.post(TouchExpander(h.actionButton, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            LogFormat.log("expand() : Exception : ", e.message, "Berry_TouchExpansionUtil")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes.text_cancel -> {
                AppUtils.logDebugCompat(TAG, "R.id.text_cancel")
                d_2.T0("CUE0008", "102", null, null)

                // Dismissing sets the do-not-show flag and clears show-again, while the action
                // branch below clears only show-again.
                Preferences.putBoolean("preference_tipcards.ambient_sound_during_call_do_not_show", true)
                Preferences.putBoolean("preference_tipcards.ambient_sound_during_call_show_again", false)

                (activity as HomeActivity).updateTipsCards()
            }
            IdRes.text_action -> {
                AppUtils.logDebugCompat(TAG, "R.id.text_action")
                d_2.T0("CUE0009", "102", null, null)

                // The screen is started before the preference write and the tip-card refresh run.
                activity.startActivity(Intent(activity, AmbientDuringCallsActivity::class.java))
                Preferences.putBoolean("preference_tipcards.ambient_sound_during_call_show_again", false)

                (activity as HomeActivity).updateTipsCards()
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_inline_cue, parent, false)
        return AmbientSoundCardHolder(view)
    }
}
