/*
 * Shows a what's new tips card on the home screen that the user can close. createHolder inflates
 * the inline cue layout into a NewCardHolder. bindHolder stores that holder and calls release,
 * which sets the description, action and close texts and registers this class as the click
 * listener on both buttons. onClick casts mActivity to HomeActivity, so tapping either button
 * requires the hosting activity to be a HomeActivity.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import widget.ViewClickHelper
import app.home.cardui.BaseCardHolder
import app.home.cardui.CardAdapterBase
import cardui.NewCardHolder
import appregistry.AppInfo
import res.IdRes
import res.LayoutRes
import res.StringRes
import logging.Logger2
import app.view.PreferenceStore

import com.samsung.accessory.hearablemgr.module.home.activity.HomeActivity
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity

class CardNew(val mActivity: Activity) : CardAdapterBase(), View.OnClickListener {

    /**
     * Last bound holder; release does nothing while it is null.
     */
    var viewHolder: NewCardHolder? = null

    override fun createHolder(parent: RecyclerView): BaseCardHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.layout_inline_cue, parent, false)
        val holder = NewCardHolder(view)
        holder.cancelView = view.findViewById(IdRes.text_cancel)
        holder.descriptionView = view.findViewById(IdRes.text_description)
        holder.actionView = view.findViewById(IdRes.text_action)
        holder.rootView = view.findViewById(IdRes.layout_inline_cue)

        return holder
    }

    override fun bindHolder(holder: BaseCardHolder?) {
        viewHolder = holder as NewCardHolder?
        release()
    }

    override fun release() {
        val holder = viewHolder ?: return
        val descriptionResId = StringRes.whats_new_tips_description
        holder.descriptionView.setText(descriptionResId)
        // The root view's content description is copied from the resolved description text, so the
        // whole card is announced with that sentence.
        holder.rootView.contentDescription = holder.descriptionView.text
        val actionResId = StringRes.new_card_start_btn_txt
        holder.actionView.setText(actionResId)
        val cancelResId = StringRes.new_card_close_btn_txt
        holder.cancelView.setText(cancelResId)

        // The listeners are registered again on every release call. Both buttons route to the
        // single onClick below.
        ViewClickHelper(holder.cancelView).setClickListener(this)
        ViewClickHelper(holder.actionView).setClickListener(this)
    }

    /**
     * Both branches call updateTipCard. Only the action branch also opens TipsListActivity and
     * stores false for the show-again preference. Clicks from any other view id do nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        val id2 = IdRes.text_cancel
        val act = mActivity
        if (id == id2) {
            Logger2.debug("Berry_CardNew", "onClick() : R.id.text_cancel:")
            Log.i("Berry_CardNew", "Card Whats new onClick() : text_cancel")
            (act as HomeActivity).updateTipCard()
        } else if (id == IdRes.text_action) {
            Logger2.debug("Berry_CardNew", "onClick() : R.id.text_action:")
            Log.i("Berry_CardNew", "Card Whats new onClick() : text_action")
            (act as HomeActivity).updateTipCard()
            act.startActivity(Intent(act, TipsListActivity::class.java))
            // Writes false for the show-again key, scoped by the app's package name.
            PreferenceStore.putBoolean(
                "preference_tipcards.oobe_card_show_again",
                false,
                AppInfo.getPackageName(),
                false
            )
        }
    }
}
