/*
 * Decides whether the automatic software update tip card may appear, and handles that card once it
 * is shown. shouldShowAutoUpdateCard reads the show-again flag and the stored next show time. It
 * then requires a feature flag, accepted terms, an update option of 1 and a country in the sales
 * code list. The dismiss branch of onClick writes the next show time that this check reads. bind,
 * updateView and onCreateViewHolder follow the same holder flow as the other cards, and every
 * click ends by asking the HomeActivity host to refresh its tip cards.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import autoupdate.AutoUpdateOrder
import cards.AutoUpdateCardHolder
import app.ui.card.Card
import app.ui.card.CardHolder
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateSettingActivity
import com.samsung.accessory.hearablemgr.Feature
import common.FeatureFlags
import res.IdRes
import res.LayoutRes
import res.StringRes
import app.accessibility.BerryUtil
import kotlinx.coroutines.c0_2
import logging.LogFormat
import app.model.a_2
import com.samsung.accessory.hearablemgr.common.preference.Preferences
import region.SalesCodeList
import app.berry.TouchExpander
import app.util.AppUtils

class CardAutoUpdateFota(val activity: Activity) : Card(), View.OnClickListener {

    companion object {
        private const val TAG = "Berry_CardAutoUpdateFota"

        @JvmStatic
        fun shouldShowAutoUpdateCard(): Boolean {
            // A stored false ends the check at once, before any other condition is read or logged.
            if (!Preferences.getBoolean("preference_tipcards.auto_update_fota_card_show_again", true))
                return false

            val showTime = Preferences.getLong("preference_tipcards.auto_update_fota_card_show_time")
            val currentTime = System.currentTimeMillis()
            AppUtils.logDebugCompat(TAG, "Auto Update Fota : showTime=${c0_2.J(showTime)}, curTime=${c0_2.J(currentTime)}")

            // Despite the name, this only compares against the stored time. After a dismiss at
            // time T, it turns true once the current time reaches T plus 30 days.
            val is30DaysPassed = currentTime >= showTime
            val autoUpdateOption = a_2.L()
            val isCountryAvailable = SalesCodeList(1).contains(BerryUtil.getCountryIso2())

            // These debug lines log each condition of the return below in the same order, so the
            // log shows which condition failed.
            AppUtils.logDebugCompat(TAG, "1 : $is30DaysPassed")
            AppUtils.logDebugCompat(TAG, "2 : ${FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA)}")
            AppUtils.logDebugCompat(TAG, "3 : ${TermsAndConditionsActivity.isAgreed()}")
            AppUtils.logDebugCompat(TAG, "4 : ${AutoUpdateOrder.getLabel(autoUpdateOption)}")
            AppUtils.logDebugCompat(TAG, "5 : $isCountryAvailable")

            // All five conditions must hold, and the && chain stops at the first false one.
            return is30DaysPassed
                    && FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA)
                    && TermsAndConditionsActivity.isAgreed()
                    && autoUpdateOption == 1
                    && isCountryAvailable
        }
    }

    var h: AutoUpdateCardHolder? = null

    override fun bind(holder: CardHolder) {
        h = holder as AutoUpdateCardHolder
        updateView()
    }

    override fun updateView() {
        val h = h ?: return

        h.description.setText(StringRes.fota_background_update_card)
        h.root.contentDescription = h.description.text
        // Only the action text is set here; the cancel button keeps the text given by the layout.
        h.actionButton.setText(StringRes.menu_settings)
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

                // The L suffix keeps the arithmetic in Long. 30 * 24 * 60 * 60 * 1000 is
                // 2,592,000,000, which is above the Int maximum of 2,147,483,647 and would
                // overflow as Int.
                val nextShowTime = System.currentTimeMillis() + 30L * 24 * 60 * 60 * 1000 // 30 days
                // Dismissing only postpones the card. show_again is left untouched, so the card
                // can return once shouldShowAutoUpdateCard sees that this time has been reached.
                Preferences.putLong("preference_tipcards.auto_update_fota_card_show_time", nextShowTime)
                AppUtils.logDebugCompat(TAG, "onClick() : nextShowTime=${c0_2.J(nextShowTime)}")

                (activity as HomeActivity).updateTipsCards()
            }
            IdRes.text_action -> {
                AppUtils.logDebugCompat(TAG, "onClick() : R.id.text_action")

                // This branch writes no preference, so whether the card shows next time depends
                // only on the conditions in shouldShowAutoUpdateCard.
                activity.startActivity(Intent(activity, AutoUpdateSettingActivity::class.java))
                (activity as HomeActivity).updateTipsCards()
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_inline_cue, parent, false)
        return AutoUpdateCardHolder(view)
    }
}
