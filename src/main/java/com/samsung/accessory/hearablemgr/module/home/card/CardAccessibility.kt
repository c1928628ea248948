/*
 * Builds and refreshes one home card. createHolder inflates the layout and keeps a clickable row
 * and its icon in a DividerCardHolder. bindHolder stores that holder and calls release, which
 * reads connection state from Application.coreService and then enables, dims and wires the row.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.home.cardui.BaseCardHolder
import app.home.cardui.CardAdapterBase
import app.home.cardui.DividerCardHolder
import com.samsung.accessory.hearablemgr.Application
import app.syvelor.CoreService
import app.galteto.receiver.AppIconClickListener
import res.IdRes
import res.LayoutRes
import ui.UiUtil

class CardAccessibility(mActivity: Activity): CardAdapterBase() {
    val activity = mActivity
    val tag = "Berry_CardAccessibility"
    /**
     * One listener instance is created per card and reused, so each refresh only attaches or
     * detaches the same object.
     */
    val clickListener = AppIconClickListener(1, this)

    var viewHolder: DividerCardHolder? = null
    var state: CoreService? = null

    override fun bindHolder(holder: BaseCardHolder) {
        viewHolder = holder as DividerCardHolder
        release()
    }

    override fun createHolder(parent: RecyclerView): BaseCardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.card_accessibility, parent, false)
        val holder = DividerCardHolder(view)
        holder.topView = view.findViewById(IdRes.layout_accessibility)
        holder.bottomView = view.findViewById(IdRes.image_icon_accessibility)
        return holder
    }

    override fun release() {
        Log.i(tag, "updateUI")
        // Before any bind this returns at once; after a bind, coreService must be non-null or the
        // !! below throws.
        val holder = viewHolder ?: return
        state = Application.coreService
        UiUtil.setEnabledRecursive(holder.topView, state!!.isConnected)
        viewHolder?.bottomView?.alpha = if (state!!.isConnected) 1.0f else 0.4f

        // Clearing first means a disconnected card is left with no click handler, even if an
        // earlier refresh attached one.
        viewHolder?.topView?.setOnClickListener(null)
        if (state!!.isConnected) {
            viewHolder?.topView?.setOnClickListener(clickListener)
        }
    }

}
