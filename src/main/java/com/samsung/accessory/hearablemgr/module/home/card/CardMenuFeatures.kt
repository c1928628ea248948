/*
 * Refreshes the features menu card. createHolder keeps two rows and one icon in an
 * IconRowCardHolder, and bindHolder stores it and calls release. release reads
 * Application.coreService, disables and fades only the bottom row and its icon while disconnected,
 * and leaves the top row usable.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.home.cardui.BaseCardHolder
import app.home.cardui.CardAdapterBase
import app.home.cardui.FeaturesMenuClickListener
import app.home.cardui.IconRowCardHolder
import com.samsung.accessory.hearablemgr.Application
import app.syvelor.CoreService
import res.IdRes
import res.LayoutRes
import ui.UiUtil

class CardMenuFeatures(mActivity: Activity): CardAdapterBase() {
    @JvmField val activity = mActivity
    @JvmField val tag = "Berry_CardMenuFeatures"
    val advancedFeaturesListener = FeaturesMenuClickListener(this, 0)
    val connectionsListener = FeaturesMenuClickListener(this, 1)

    @JvmField var viewHolder: IconRowCardHolder? = null
    var state: CoreService? = null

    override fun bindHolder(holder: BaseCardHolder) {
        viewHolder = holder as IconRowCardHolder
        release()
    }

    override fun createHolder(parent: RecyclerView): BaseCardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.card_menu_features, parent, false)
        val holder = IconRowCardHolder(view)
        holder.topView = view.findViewById(IdRes.layout_item_connections)
        view.findViewById<ImageView>(IdRes.image_icon_connections)
        holder.bottomView = view.findViewById(IdRes.layout_item_advanced_features)
        holder.iconView = view.findViewById(IdRes.image_icon_advanced_features)
        return holder
    }

    override fun release() {
        Log.i(tag, "updateUI()")
        // Returns before any bind; after that, coreService must be non-null for the !! reads
        // below.
        val holder = viewHolder ?: return
        state = Application.coreService
        // Only the bottom row's view tree is enabled or disabled, so the top row stays enabled
        // offline.
        UiUtil.setEnabledRecursive(holder.bottomView, state!!.isConnected)
        viewHolder?.iconView?.alpha = if (state!!.isConnected) 1.0f else 0.4f

        viewHolder?.bottomView?.setOnClickListener(null)
        // The top row gets connectionsListener in every state, while the bottom row is wired only
        // when connected.
        viewHolder?.topView?.setOnClickListener(connectionsListener)
        if (state!!.isConnected) {
            viewHolder?.bottomView?.setOnClickListener(advancedFeaturesListener)
            viewHolder?.topView?.setOnClickListener(connectionsListener)
        }
    }

}
