/*
 * Shows the touch-controls card. createHolder collects eight views into a MenuCardHolder, and
 * bindHolder stores it and runs release to redraw from Application.coreService. release dims or
 * enables the card by connection, clears all listeners, copies touchControlsOn into the switch and
 * may re-enable touch actions on the device. It then rebuilds the footer text, reattaches
 * listeners only while connected and refreshes the switch row's spoken label. updateTipsText and
 * updateContentDescription read the state and switch that release sets, so they belong after it.
 */
package com.samsung.accessory.hearablemgr.module.home.card

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import bar.DeviceBarAction
import app.home.cardui.BaseCardHolder
import app.home.cardui.CardAdapterBase
import app.home.cardui.CardMenuControlClickListener
import app.home.cardui.MenuCardHolder
import com.samsung.accessory.hearablemgr.Application
import compat.ReceiverCompat
import app.syvelor.CoreService
import app.device.TouchpadLockCommand
import applog.AppLog
import app.res.ColorRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import text.TextBuilder
import ui.UiUtil
import app.intent.DeviceUtils

class CardMenuControl(mActivity: Activity): CardAdapterBase() {
    @JvmField val activity = mActivity
    @JvmField val tag = "Berry_CardMenu"
    /**
     * This stays null until the first bindHolder; every view access goes through ?. so nothing is
     * touched before then.
     */
    @JvmField var viewHolder: MenuCardHolder? = null
    var state: CoreService? = null

    override fun bindHolder(holder: BaseCardHolder) {
        viewHolder = holder as MenuCardHolder
        release()
    }

    override fun createHolder(parent: RecyclerView): BaseCardHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.card_menu_control, parent, false)
        val holder = MenuCardHolder(view)
        holder.rootLayout = view.findViewById(IdRes.layout_item_sound_effect)
        holder.iconView = view.findViewById(IdRes.image_icon_sound_effect)
        holder.contentLayout = view.findViewById(IdRes.layout_item_earbuds_control)
        holder.arrowView = view.findViewById(IdRes.image_icon_earbuds_control)
        holder.toggleSwitch = view.findViewById(IdRes.switch_touch_controls)
        holder.dividerView = view.findViewById(IdRes.layout_switch_touch_controls)
        holder.footerText = view.findViewById(IdRes.text_touch_controls_desc)
        holder.focusBlock = view.findViewById(IdRes.layout_focus_block_touch_controls_desc)
        return holder
    }

    override fun release() {
        Log.i(tag, "updateUI")
        // Does nothing until a holder is bound; from then on Application.coreService must be
        // non-null, since every later read uses !!.
        val holder = viewHolder ?: return
        state = Application.coreService
        UiUtil.setEnabledRecursive(holder.itemView, state!!.isConnected)
        // Only the icon and the arrow fade to 0.4; the rest of the card relies on the enabled
        // state set just above.
        viewHolder?.iconView?.alpha = if (state!!.isConnected) 1.0f else 0.4f
        viewHolder?.arrowView?.alpha = if (state!!.isConnected) 1.0f else 0.4f

        viewHolder?.rootLayout?.setOnClickListener(null)
        viewHolder?.contentLayout?.setOnClickListener(null)
        // With the switch listener removed, the isChecked assignment below does not reach
        // DeviceBarAction as if the user had toggled it.
        viewHolder?.toggleSwitch?.setOnCheckedChangeListener(null)

        TextBuilder.logValue("touchControls: ", tag, state!!.deviceInfo.touchControlsOn)
        viewHolder?.toggleSwitch?.isChecked = state!!.deviceInfo.touchControlsOn

        // Sums the six per-action flags, not touchControlsOn. For example, only tripleTapEnabled
        // true gives 1, so the block below is skipped; all six false gives 0.
        val count = (if (state!!.deviceInfo.forCallsDoubleTapEnabled) 1 else 0) +
                (if (state!!.deviceInfo.forCallsTouchAndHoldEnabled) 1 else 0) +
                (if (state!!.deviceInfo.tapEnabled) 1 else 0) +
                (if (state!!.deviceInfo.doubleTapEnabled) 1 else 0) +
                (if (state!!.deviceInfo.tripleTapEnabled) 1 else 0) +
                (if (state!!.deviceInfo.touchAndHoldEnabled) 1 else 0)

        // With every touch action off, turn single tap and the option menu back on and send the new set
        if (count < 1 && state!!.isConnected && state!!.backgroundFotaActive) {
            state!!.deviceInfo.tapEnabled = true
            state!!.deviceInfo.touchAndHoldEnabled = true
            // The command takes all seven flags in this fixed order and is built after the two
            // assignments, so it carries the new values.
            state!!.sendSppMessage(
                TouchpadLockCommand(
                    state!!.deviceInfo.touchControlsOn,
                    state!!.deviceInfo.tapEnabled,
                    state!!.deviceInfo.doubleTapEnabled,
                    state!!.deviceInfo.tripleTapEnabled,
                    state!!.deviceInfo.touchAndHoldEnabled,
                    state!!.deviceInfo.forCallsDoubleTapEnabled,
                    state!!.deviceInfo.forCallsTouchAndHoldEnabled))
        }
        // Runs after the possible reset, so the footer already lists single tap and the option
        // menu when they were just turned back on.
        updateTipsText()

        // Listeners return only while connected. Each tap target gets its own listener instance
        // with a different integer argument.
        if (state!!.isConnected) {
            viewHolder?.rootLayout?.setOnClickListener(CardMenuControlClickListener(this, 0))
            viewHolder?.toggleSwitch?.setOnCheckedChangeListener(DeviceBarAction(1, this))
            viewHolder?.dividerView?.setOnClickListener(CardMenuControlClickListener(this, 1))
            viewHolder?.contentLayout?.setOnClickListener(CardMenuControlClickListener(this, 2))
        }

        // Runs after isChecked is set, so the label matches the switch as it now stands.
        updateContentDescription()
        // Both branches write focusable and clickable, so each refresh overwrites whatever the
        // previous one set.
        if (DeviceUtils.shouldDisableFocus()) {
            viewHolder?.toggleSwitch?.isFocusable = false
            viewHolder?.toggleSwitch?.isClickable = false
        }
        else {
            viewHolder?.toggleSwitch?.isFocusable = true
            viewHolder?.toggleSwitch?.isClickable = true
        }
    }

    /**
     * Starts the list at the first enabled action, in the order single, double and triple tap,
     * then touch-and-hold. Each later enabled action is appended after a comma. For example,
     * double tap and touch-and-hold on gives the double-tap text, a comma, then the option-menu
     * text. With every flag off the text is empty. This uses state!!, so release must have run
     * first.
     */
    fun updateTipsText() {
        var text = if (state!!.deviceInfo.tapEnabled) {
            var value = AppLog.prefix("", Application.instance.getString(StringRes.tips_single_tap))
            if (state!!.deviceInfo.doubleTapEnabled)
                value += ", " + Application.instance.getString(StringRes.tips_double_tap)
            if (state!!.deviceInfo.tripleTapEnabled)
                value += ", " + Application.instance.getString(StringRes.tips_triple_tap)
            if (state!!.deviceInfo.touchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.settings_touchpad_option_menu)
            if (state!!.deviceInfo.forCallsDoubleTapEnabled || state!!.deviceInfo.forCallsTouchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.call_controls)
            value
        }
        else if (state!!.deviceInfo.doubleTapEnabled) {
            var value = AppLog.prefix("", Application.instance.getString(StringRes.tips_double_tap))
            if (state!!.deviceInfo.tripleTapEnabled)
                value += ", " + Application.instance.getString(StringRes.tips_triple_tap)
            if (state!!.deviceInfo.touchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.settings_touchpad_option_menu)
            if (state!!.deviceInfo.forCallsDoubleTapEnabled || state!!.deviceInfo.forCallsTouchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.call_controls)
            value
        }
        else if (state!!.deviceInfo.tripleTapEnabled) {
            var value = AppLog.prefix("", Application.instance.getString(StringRes.tips_triple_tap))
            if (state!!.deviceInfo.touchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.settings_touchpad_option_menu)
            if (state!!.deviceInfo.forCallsDoubleTapEnabled || state!!.deviceInfo.forCallsTouchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.call_controls)
            value
        }
        else if (state!!.deviceInfo.touchAndHoldEnabled) {
            var value = AppLog.prefix("", Application.instance.getString(StringRes.settings_touchpad_option_menu))
            if (state!!.deviceInfo.forCallsDoubleTapEnabled || state!!.deviceInfo.forCallsTouchAndHoldEnabled)
                value += ", " + Application.instance.getString(StringRes.call_controls)
            value
        }
        else if (state!!.deviceInfo.forCallsDoubleTapEnabled || state!!.deviceInfo.forCallsTouchAndHoldEnabled) {
            AppLog.prefix("", Application.instance.getString(StringRes.call_controls))
        }
        else {
            ""
        }

        viewHolder?.footerText?.text = text
        // The text colour follows connection state, not the touchControlsOn switch.
        viewHolder?.footerText?.setTextColor(ReceiverCompat.getColorStateList(Application.instance, if (state!!.isConnected) ColorRes.color_primary_dark else ColorRes.color_primary_dark_dim))
        // The focus block gets the footer view only while touch controls are on, and null
        // otherwise.
        viewHolder?.focusBlock?.setView(if (state!!.deviceInfo.touchControlsOn) viewHolder?.footerText else null)
    }

    /**
     * Reads the switch's isChecked, not deviceInfo, so it depends on release having set the switch
     * first. A missing switch makes the comparison false and selects the off string. Nothing is
     * set when there is no dividerView.
     */
    fun updateContentDescription() {
        viewHolder?.dividerView?.contentDescription =
            Application.instance.getString(
                if (viewHolder?.toggleSwitch?.isChecked == true) StringRes.va_on
                else StringRes.va_off) +
                ", " + Application.instance.getString(StringRes.settings_touchpad) + ", " +
                Application.instance.getString(StringRes.va_switch)
    }

}
