/*
 * Builds a help screen with a toolbar, a search button, a user-guide row and a vertical list of
 * five fixed tips. Everything happens in onCreate: the layout is inflated first, then the views
 * are looked up and wired. The tip items are built from string and drawable resources, and only
 * then is the list handed to TipsAdapterCallback and refreshed. Navigating up finishes the
 * activity.
 */
package com.samsung.accessory.hearablemgr.module.syrador

import ui.listeners.ActionClickListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import base.UserGuideClickListener
import com.bumptech.glide.d_2
import com.samsung.accessory.hearablemgr.Application
import logging.LogFormat
import app.res.ColorRes
import res.DrawableRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import tipsadapter.TipsAdapterCallback
import syrador.TipsItem
import app.berry.TouchExpandUtil
import app.berry.TouchExpander
import app.accessibility.BerryUtil

open class TipsListActivity : BaseActivity() {

    /**
     * Set to this at the start of onCreate, before super.onCreate, so the tip-building code below
     * can call getString through it; it stays null until onCreate runs.
     */
    var activity: TipsListActivity? = null
    var menuList: RecyclerView? = null
    var tipsAdapter: TipsAdapterCallback? = null
    var tipsItems: ArrayList<TipsItem>? = null
    var titleText: TextView? = null

    /**
     * setContentView must come before every findViewById below, or the lookups return null and the
     * !! calls throw.
     */
    final override fun onCreate(bundle: Bundle?) {

        Log.i("Berry_TipsListActivity", "onCreate()")
        activity = this
        super.onCreate(bundle)
        setContentView(LayoutRes.activity_tips_list)
        setToolbar(findViewById<Toolbar>(IdRes.toolbar))
        val imageView = findViewById<ImageView>(IdRes.search_button)
        imageView.setOnClickListener(ActionClickListener(18, this))

        val debugEnabled = TouchExpandUtil.debugEnabled
        try {
            // enlarge the touch area of the search button through its parent
            val parent = imageView.parent as View
            // post queues the expander on the parent's message queue, so it runs after onCreate
            // returns rather than during it. If the parent is not a View the cast throws, the
            // catch logs it and the screen still opens.
            parent.post(TouchExpander(imageView, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            LogFormat.log("expand() : Exception : ", e.message, "Berry_TouchExpansionUtil")
        }

        titleText = findViewById(IdRes.text_title_user_guide)
        findViewById<ImageView>(IdRes.image_icon_user_guide).setColorFilter(Application.instance.getColor(ColorRes.selector_list_title_color))


        // The title text depends on this version check: user_guide when it passes, user_manual
        // otherwise.
        if (BerryUtil.isSupportOneUIVersion(60100)) {
            titleText!!.setText(StringRes.user_guide)
        } else {
            titleText!!.setText(StringRes.user_manual)
        }
        findViewById<RelativeLayout>(IdRes.layout_item_user_guide).setOnClickListener(UserGuideClickListener(11, this))
        menuList = findViewById(IdRes.menu_list)
        // Orientation 1 is LinearLayoutManager.VERTICAL and false keeps normal order, so tips
        // stack top to bottom in the order they are added.
        menuList!!.setLayoutManager(LinearLayoutManager(this, 1, false))
        // With no item animator, refreshItems redraws rows without change animations.
        menuList!!.setItemAnimator(null as RecyclerView.ItemAnimator?)



        Log.i("Berry_TipsListActivity", "initTipsListDataForBerry")
        tipsItems = ArrayList()
        // Each TipsItem gets a number from 1 to 5, a title, a body made by concatenating several
        // strings, and a thumbnail drawable.
        tipsItems?.add(TipsItem(1, activity!!.getString(StringRes.how_to_wear_your_earbuds), activity!!.getString(StringRes.tips_how_to_wear_desc1) + " " + activity!!.getString(StringRes.tips_how_to_wear_desc3), Application.instance.getDrawable(DrawableRes.tips_thumbnail_tutorial_01_lr_confirmation)))


        // This body joins four gesture strings with " | " and ends with the settings hint after "
        // - ", giving the form A | B | C | D - E.
        tipsItems?.add(TipsItem(2, activity!!.getString(StringRes.settings_touchpad), activity!!.getString(StringRes.tips_single_tap) + " | " + activity!!.getString(StringRes.tips_double_tap) + " | " + activity!!.getString(StringRes.tips_triple_tap) + " | " + activity!!.getString(StringRes.tips_touch_hold) + " - " + activity!!.getString(StringRes.tips_turn_on_touch_controls_in_settings), Application.instance.getDrawable(DrawableRes.tips_thumbnail_touch_controls_berry)))
        tipsItems?.add(TipsItem(3, activity!!.getString(StringRes.tips_add_widget), activity!!.getString(StringRes.tips_add_widget_desc), Application.instance.getDrawable(DrawableRes.tips_add_widget_bud2_to_bud2pro)))


        tipsItems?.add(TipsItem(4, activity!!.getString(StringRes.tips_pairing_title), activity!!.getString(StringRes.tips_pairing_desc_1) + " " + activity!!.getString(StringRes.tips_pairing_desc_2), Application.instance.getDrawable(DrawableRes.tips_thumbnail_pair_with_a_phone_berry)))

        tipsItems?.add(TipsItem(5, activity!!.getString(StringRes.tips_healthy_earbud_use), activity!!.getString(StringRes.tips_healthy_earbud_use_desc_1) + " " + activity!!.getString(StringRes.tips_healthy_earbud_use_desc_2), Application.instance.getDrawable(DrawableRes.tips_thumbnail_healthy_earbud_use)))

        // The latest tips card always stays hidden here.
        findViewById<View>(IdRes.rounded_layout_latest_tips).setVisibility(View.GONE)
        // The adapter receives the finished list, this activity and 3. refreshItems is called only
        // after setAdapter, once all five items are in the list.
        tipsAdapter = TipsAdapterCallback(tipsItems, this, 3)
        menuList!!.setAdapter(tipsAdapter)
        tipsAdapter!!.refreshItems()
    }

    final override fun onSupportNavigateUp(): Boolean {
        d_2.T0("1000", "268", null as String?, null as String?)
        // finish is called before super.onSupportNavigateUp, and the result of the super call is
        // what gets returned.
        finish()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val NO_POSITION = 0
    }
}
