/*
 * Shows a tip card inviting the user to run the earbuds fit test, with not-now and start buttons.
 * It follows the same flow as the other cards. onCreateViewHolder inflates the inline cue layout,
 * and bind stores the holder and calls updateView, which sets the texts and routes both buttons to
 * onClick. Dismissing records a show count and a next show time 30 days ahead, while starting
 * opens FitTestActivity. Both actions then refresh the HomeActivity tip cards.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.card.Card
import app.ui.card.CardHolder
import cards.FitTestCardHolder
import com.bumptech.glide.d_2
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity
import res.IdRes
import res.LayoutRes
import res.StringRes
import kotlinx.coroutines.c0_2
import logging.LogFormat
import com.samsung.accessory.hearablemgr.common.preference.Preferences
import app.berry.TouchExpander
import app.util.AppUtils

class CardFitTest(val activity: Activity) : Card(), View.OnClickListener {

    companion object {
        private const val TAG = "Berry_CardFitTest"
    }

    /**
     * Holder from the last bind. updateView returns early while it is null, and bind throws if it
     * is handed a holder of another type.
     */
    var h: FitTestCardHolder? = null

    override fun bind(holder: CardHolder) {
        h = holder as FitTestCardHolder
        updateView()
    }

    override fun updateView() {
        val h = h ?: return

        h.description.setText(StringRes.inline_que_earbuds_fit_test_desc)
        h.root.contentDescription = h.description.text
        h.cancelButton.setText(StringRes.not_now)
        h.actionButton.setText(StringRes.tutorial_card_start_btn_txt)
        h.cancelButton.setOnClickListener(this)
        // Enlarge the touch area of the button within its parent view
        try {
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
                AppUtils.logDebugCompat(TAG, "onClick() : R.id.text_cancel")
                d_2.T0("CUE0006", "102", null, null)

                // Reads the stored count and adds one, so a stored 2 becomes 3. Nothing in this
                // card reads the count back.
                val showCount = Preferences.getInt(0, "preference_tipcards.fit_test_show_count") + 1
                Preferences.putInt("preference_tipcards.fit_test_show_count", showCount)

                // Because the arithmetic is done in Long, dismissing at time T stores T plus
                // 2,592,000,000 ms.
                val nextShowTime = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000 // 30 days
                Preferences.putLong("preference_tipcards.fit_test_show_time", nextShowTime)
                AppUtils.logDebugCompat(TAG, "onClick() : showCount=$showCount, nextShowTime=${c0_2.J(nextShowTime)}")

                (activity as HomeActivity).updateTipsCards()
            }
            IdRes.text_action -> {
                AppUtils.logDebugCompat(TAG, "onClick() : R.id.text_action")
                d_2.T0("CUE0007", "102", null, null)

                // Unlike dismissing, the start branch changes neither the stored count nor the
                // show time.
                activity.startActivity(Intent(activity, FitTestActivity::class.java))
                (activity as HomeActivity).updateTipsCards()
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): CardHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself. All four cards
        // inflate this same layout.
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_inline_cue, parent, false)
        return FitTestCardHolder(view)
    }
}
