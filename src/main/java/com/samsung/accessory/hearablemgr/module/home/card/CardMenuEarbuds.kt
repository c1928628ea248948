/*
 * Refreshes the earbuds menu card with three rows and a badge. createHolder stores them in a
 * PlainCardHolder, and bindHolder keeps it and calls release. release reads
 * Application.coreService, enables and fades only the top row by connection state, and shows the
 * badge when DashboardHelper.getCheckFotaUpdate2() is true. It then attaches the three listeners
 * built once at construction.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.home.cardui.BaseCardHolder
import app.home.cardui.CardAdapterBase
import app.home.cardui.EarbudsMenuClickListener
import app.home.cardui.PlainCardHolder
import com.samsung.accessory.hearablemgr.Application
import app.syvelor.CoreService
import berry.dashboard.DashboardHelper
import res.IdRes
import res.LayoutRes
import ui.UiUtil

class CardMenuEarbuds(mActivity: Activity): CardAdapterBase() {
    @JvmField val activity = mActivity
    @JvmField val tag = "Berry_CardMenuEarbuds"
    /**
     * Each listener is built once with a fixed integer argument and reused on every refresh.
     */
    val softwareUpdateListener = EarbudsMenuClickListener(this, 1)
    val tipsListener = EarbudsMenuClickListener(this, 2)
    val aboutListener = EarbudsMenuClickListener(this, 0)

    @JvmField var viewHolder: PlainCardHolder? = null
    var state: CoreService? = null

    override fun bindHolder(holder: BaseCardHolder) {
        viewHolder = holder as PlainCardHolder
        release()
    }

    override fun createHolder(parent: RecyclerView): BaseCardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.card_menu_earbuds, parent, false)
        val holder = PlainCardHolder(view)
        holder.topView = view.findViewById(IdRes.layout_item_software_update)
        view.findViewById<ImageView>(IdRes.image_icon_software_update)
        holder.middleView = view.findViewById(IdRes.layout_item_tips_and_manual)
        view.findViewById<ImageView>(IdRes.image_icon_tips_and_manual)
        holder.bottomView = view.findViewById(IdRes.layout_item_about_earbuds)
        view.findViewById<ImageView>(IdRes.image_icon_about_earbuds)
        // titleView holds the badge, whose visibility release switches between VISIBLE and GONE.
        holder.titleView = view.findViewById(IdRes.badge_notification)
        return holder
    }

    override fun release() {
        Log.i(tag, "updateUI")
        val holder = viewHolder ?: return
        state = Application.coreService
        UiUtil.setEnabledRecursive(holder.topView, state!!.isConnected)
        // Here the whole top row fades to 0.4, not just its icon.
        viewHolder?.topView?.alpha = if (state!!.isConnected) 1.0f else 0.4f
        if (DashboardHelper.getCheckFotaUpdate2()) {
            viewHolder?.titleView?.visibility = View.VISIBLE
        }
        else {
            viewHolder?.titleView?.visibility = View.GONE
        }

        // Only the top row goes without a listener while disconnected; the middle and bottom rows
        // get theirs in both states.
        viewHolder?.topView?.setOnClickListener(null)
        viewHolder?.middleView?.setOnClickListener(tipsListener)
        viewHolder?.bottomView?.setOnClickListener(aboutListener)

        if (state!!.isConnected) {
            viewHolder?.topView?.setOnClickListener(softwareUpdateListener)
            viewHolder?.middleView?.setOnClickListener(tipsListener)
            viewHolder?.bottomView?.setOnClickListener(aboutListener)
        }
    }

}
