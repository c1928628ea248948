/*
 * Shows a tip card telling the user the earbuds are not connected. Its single action button either
 * opens the system Bluetooth settings or asks the home screen to connect. updateView picks its
 * texts from connectRequested, the core service connection state, and whether a valid last
 * Bluetooth address is stored. In state 2 it instead schedules a tip-card refresh through handler.
 * onClick sets connectRequested after a connect request, and the new text appears on the next
 * updateView call. The hosting activity must be a HomeActivity.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bluetooth.BluetoothAddress
import app.ui.card.Card
import app.ui.card.CardHolder
import cards.DisconnectedCardHolder
import com.bumptech.glide.d_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import res.IdRes
import res.LayoutRes
import res.StringRes
import app.accessibility.BerryUtil
import logging.LogFormat
import app.berry.TouchExpander
import app.util.AppUtils

class CardDisconnected(val activity: Activity) : Card(), View.OnClickListener {

    companion object {
        private const val TAG = "Berry_CardDisconnected"
    }

    var h: DisconnectedCardHolder? = null
    /**
     * Set by a connect click and cleared when the connection state reads 2. While it is true, the
     * card shows the could-not-connect text and a try-again button.
     */
    var connectRequested = false

    /**
     * The no-argument Handler uses the Looper of the thread that creates the card.
     */
    val handler = Handler()

    override fun bind(holder: CardHolder) {
        h = holder as DisconnectedCardHolder
        updateView()
    }

    override fun updateView() {
        val h = h ?: return

        if (connectRequested) {
            h.description.setText(StringRes.couldn_t_connect_to_your_earbuds)
            h.actionButton.setText(StringRes.try_again)
        } else {
            h.description.setText(
                if (BerryUtil.isTablet2())
                    StringRes.your_earbuds_are_t_connected_to_your_tablet
                else
                    StringRes.your_earbuds_are_t_connected_to_your_phone
            )
            h.actionButton.setText(StringRes.connect)
        }
        h.actionButton.visibility = View.VISIBLE
        h.progressBar.visibility = View.INVISIBLE

        // States not listed here keep the texts chosen above. States 1 and 3 switch to the
        // connecting text and replace the button with the progress bar.
        when (Application.coreService.connectionState) {
            2 -> {
                connectRequested = false
                AppUtils.logDebugCompat(TAG, "postRemoveTipsCard()")
                // Dropping pending posts first means repeated updates in state 2 leave only one
                // refresh queued. Posting also defers that refresh until this update has returned.
                handler.removeCallbacksAndMessages(null)
                handler.post { (activity as HomeActivity).updateTipsCards() }
            }
            1, 3 -> {
                h.description.setText(StringRes.connecting_to_your_earbuds)
                h.actionButton.visibility = View.INVISIBLE
                h.progressBar.visibility = View.VISIBLE
            }
        }

        val lastBtAddress = BerryUtil.getLastBtAddress()
        // This check runs after the state branch, so a valid address replaces any action text
        // chosen above. It matches the settings branch in onClick.
        if (BluetoothAddress.isValid(lastBtAddress))
            h.actionButton.setText(StringRes.tips_settings)

        h.root.contentDescription = h.description.text
        // The cancel button is hidden but still gets a listener and touch expansion, and onClick
        // has no case for it.
        h.cancelButton.visibility = View.GONE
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
        h.extraView.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            IdRes.text_action -> {
                AppUtils.logDebugCompat(TAG, "R.id.text_action")

                val lastBtAddress = BerryUtil.getLastBtAddress()
                if (BluetoothAddress.isValid(lastBtAddress)) {
                    val i = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    try {
                        activity.startActivity(i)
                    } catch (e: Throwable) {
                        Log.e("Berry_BluetoothSettings", "startActivityFrom() : Exception : ${e.message}")
                    }
                } else {
                    (activity as HomeActivity).requestConnect()
                    d_2.T0("CUE0001", "102", null, null)
                    // Only the flag changes here; the card text updates the next time updateView
                    // runs.
                    connectRequested = true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView): CardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.layout_inline_cue, parent, false)
        return DisconnectedCardHolder(view)
    }
}
