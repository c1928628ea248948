/*
 * Shows and edits the touch-control flags held in the DeviceStatus from Application.coreService: a
 * switch bar for lockTouchpad, four gesture switches, and two call switches that appear only when
 * the status version is 7 or higher. onCreate sets each switch from that status and attaches
 * listeners that receive this activity and a number. It also registers a receiver for status and
 * lock-touchpad update broadcasts, which onDestroy unregisters. onResume re-syncs the switches,
 * refreshes the left and right touch-and-hold option texts and their colours, adjusts focus for
 * TalkBack and handles a search intent once. The companion's setTouchOption writes one changed
 * flag into that status, refuses to disable when at most one option is on, and unless suppressSend
 * is set sends a LockTouchpadMessage carrying every flag.
 */
package com.samsung.accessory.hearablemgr.module.touchcontrols

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.samsung.accessory.hearablemgr.Application
import com.samsung.accessory.hearablemgr.common.ui.FocusBlockLayout
import app.util.AppUtils
import compat.ReceiverCompat
import app.touchcontrols.option.BluetoothReceiver
import app.touchcontrols.option.TipsClickListener
import app.touchcontrols.option.TouchControlsCheckedListener
import app.touchcontrols.option.TouchControlsClickListener
import app.listener.DeferredActionRunner
import app.listener.SwitchCheckedHandler
import host.ActivityHost
import kotlinx.coroutines.c0_2
import logging.LogFormat
import message.LockTouchpadMessage
import com.samsung.accessory.hearablemgr.common.preference.Preferences
import app.res.ColorRes
import res.IdRes
import res.LayoutRes
import res.StringRes
import app.search.SearchUtil
import status.DeviceStatus
import app.berry.TouchExpandUtil
import app.berry.TouchExpander
import app.accessibility.BerryUtil

class TouchControlsActivity : ActivityHost() {

    /**
     * Every lateinit view field and settings are assigned here, so onResume, which always follows
     * onCreate, can use them. settings must be assigned before the switches, because each switch
     * takes its starting state from it.
     */
    override fun onCreate(bundle: Bundle?) {
        Log.i("Berry_TouchControlsActivity", "onCreate()")
        super.onCreate(bundle)
        setContentView(LayoutRes.activity_touch_controls)
        settings = Application.coreService.deviceStatus
        setToolbar(findViewById<Toolbar>(IdRes.toolbar))


        switchBar = findViewById(IdRes.switch_bar)
        switchBar.setChecked(settings.lockTouchpad)
        switchBar.a(SwitchCheckedHandler(this, 10))


        // Call options count only when version is 7 or more: version 6 with both call flags on
        // gives 0, and version 7 with both on gives 2. setTouchOption repeats this rule.
        val countOfEnabledCallSwitch = if (settings.version < 7) 0 else (if (settings.forCallsDoubleTapEnabled) 1 else 0) + (if (settings.forCallsTouchAndHoldEnabled) 1 else 0)


        // The total adds the four gesture flags to the call count. For example, tap and touch and
        // hold on plus one call flag at version 7 logs 3 and 1.
        AppUtils.logDebugCompat("Berry_TouchControlsActivity", "countOfEnabledSwitch : " + ((if (settings.tapEnabled) 1 else 0) + (if (settings.doubleTapEnabled) 1 else 0) + (if (settings.tripleTapEnabled) 1 else 0) + (if (settings.touchAndHoldEnabled) 1 else 0) + countOfEnabledCallSwitch) + ", countOfEnabledCallSwitch : " + countOfEnabledCallSwitch)
        c0_2.O(findViewById<View>(IdRes.visible_layout_tap_list), settings.lockTouchpad)

        c0_2.O(findViewById<View>(IdRes.visible_layout_touch_and_hold_list), settings.lockTouchpad)

        tapSwitch = findViewById(IdRes.switch_tap)
        // setChecked comes before setOnCheckedChangeListener, so setting the starting state does
        // not run the listener; the same order is kept for every switch below.
        tapSwitch.setChecked(settings.tapEnabled)
        tapSwitch.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 2))
        // The row gets its own click listener, separate from the switch's checked listener; each
        // view passes a different number as the second argument.
        findViewById<View>(IdRes.visible_layout_tap).setOnClickListener(TouchControlsClickListener(this, 3))

        doubleTapSwitch = findViewById(IdRes.switch_double_tap)
        doubleTapSwitch.setChecked(settings.doubleTapEnabled)
        doubleTapSwitch.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 3))
        findViewById<View>(IdRes.visible_layout_double_tap).setOnClickListener(TouchControlsClickListener(this, 4))

        tripleTapSwitch = findViewById(IdRes.switch_triple_tap)
        tripleTapSwitch.setChecked(settings.tripleTapEnabled)
        tripleTapSwitch.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 4))
        findViewById<View>(IdRes.visible_layout_triple_tap).setOnClickListener(TouchControlsClickListener(this, 5))

        focusBlockLayout = findViewById(IdRes.layout_focus_block_touch_and_hold_desc)
        touchAndHoldDescLayout = findViewById(IdRes.layout_touch_and_hold_desc)
        touchAndHoldSubText1 = findViewById(IdRes.touch_and_hold_sub_txt1)
        touchAndHoldSubText2 = findViewById(IdRes.touch_and_hold_sub_txt2)

        touchAndHoldSwitch = findViewById(IdRes.switch_touch_and_hold)
        touchAndHoldSwitch.setChecked(settings.touchAndHoldEnabled)
        touchAndHoldSwitch.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 5))
        // This switch has both a checked listener and a TipsClickListener, unlike the other
        // switches, which only get a checked listener.
        touchAndHoldSwitch.setOnClickListener(TipsClickListener(this, 1))
        findViewById<View>(IdRes.switch_layout_touch_and_hold).setOnClickListener(TouchControlsClickListener(this, 6))
        findViewById<View>(IdRes.layout_touch_and_hold_switch).setOnClickListener(TouchControlsClickListener(this, 0))

        val tipsView = findViewById<View>(IdRes.image_tips)
        tipsView.setOnClickListener(TipsClickListener(this, 0))


        val debugEnabled = TouchExpandUtil.debugEnabled
        try {
            // enlarge the touch area of the tips icon through its parent
            val parent = tipsView.parent as View
            parent.post(TouchExpander(tipsView, null, null, null, null, parent))
        } catch (e: Throwable) {
            e.printStackTrace()
            LogFormat.log("expand() : Exception : ", e.message, "Berry_TouchExpansionUtil")
        }

        // The call list is hidden below version 7, the same threshold that keeps call flags out of
        // the enabled count.
        findViewById<View>(IdRes.visible_layout_for_calls_list).visibility = if (settings.version >= 7) View.VISIBLE else View.GONE
        c0_2.O(findViewById<View>(IdRes.visible_layout_for_calls_list), settings.lockTouchpad)

        forCallsDoubleTapSwitch = findViewById(IdRes.switch_for_calls_double_tap)
        forCallsDoubleTapSwitch.setChecked(settings.forCallsDoubleTapEnabled)
        forCallsDoubleTapSwitch.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 0))
        findViewById<View>(IdRes.visible_layout_for_calls_double_tap).setOnClickListener(TouchControlsClickListener(this, 1))


        forCallsTouchAndHoldSwitch = findViewById(IdRes.switch_for_calls_touch_and_hold)
        forCallsTouchAndHoldSwitch.setChecked(settings.forCallsTouchAndHoldEnabled)
        forCallsTouchAndHoldSwitch.setOnCheckedChangeListener(TouchControlsCheckedListener(this, 1))
        findViewById<View>(IdRes.visible_layout_for_calls_touch_and_hold).setOnClickListener(TouchControlsClickListener(this, 2))

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED")
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED")

        // The receiver listens for the status-updated and lock-touchpad-updated actions and stays
        // registered until onDestroy unregisters it.
        ReceiverCompat.registerReceiver(this, statusReceiver, intentFilter, null as String?, 4)
        // Reset on each creation, so a new instance handles a search intent once more in onResume.
        searchIntentHandled = false
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(statusReceiver)
    }

    override fun onResume() {
        super.onResume()
        d_2.U0("SET003")

        // With TalkBack on, the row gets a spoken description of both touch-and-hold options, and
        // the seven switches are made neither focusable nor clickable, so focus and taps go to
        // their rows, which have their own click listeners. With TalkBack off, both properties are
        // restored.
        if (BerryUtil.isTalkBackEnabled()) {
            val storedOptionLeft = Application.coreService.deviceStatus.touchpadOptionLeft
            // A stored option of 0 falls back to the value read from preferences for that side,
            // and any other stored value is used as is. For example, left 0 and right 3 take the
            // left value from preferences and keep 3 for right.
            val optionLeft = if (storedOptionLeft == 0) Preferences.getIntValue(2, "preference_touchpad.touchpad_option_left") else storedOptionLeft
            val storedOptionRight = Application.coreService.deviceStatus.touchpadOptionRight
            val optionRight = if (storedOptionRight == 0) Preferences.getIntValue(2, "preference_touchpad.touchpad_option_right") else storedOptionRight
            // The description is the option menu title, then the left text, then the right text,
            // chained through LogFormat builders created with a ", " separator.
            val builder = LogFormat.newBuilder(Application.instance.getString(StringRes.settings_touchpad_option_menu), ", ")
            val context = Application.instance
            val builder1 = LogFormat.newBuilder(builder.append(context.getString(StringRes.touch_and_hold_option_left, TouchAndHoldActivity.getOptionText(context, 0, optionLeft))).toString(), ", ")
            val context1 = Application.instance
            val description = builder1.append(context1.getString(StringRes.touch_and_hold_option_right, TouchAndHoldActivity.getOptionText(context1, 1, optionRight))).toString()
            findViewById<View>(IdRes.layout_touch_and_hold_switch).setContentDescription(description)

            switchBar.setFocusable(false)

            switchBar.setClickable(false)

            tapSwitch.setFocusable(false)

            tapSwitch.setClickable(false)

            doubleTapSwitch.setFocusable(false)

            doubleTapSwitch.setClickable(false)

            tripleTapSwitch.setFocusable(false)

            tripleTapSwitch.setClickable(false)

            touchAndHoldSwitch.setFocusable(false)

            touchAndHoldSwitch.setClickable(false)

            forCallsDoubleTapSwitch.setFocusable(false)

            forCallsDoubleTapSwitch.setClickable(false)

            forCallsTouchAndHoldSwitch.setFocusable(false)

            forCallsTouchAndHoldSwitch.setClickable(false)
        } else {

            switchBar.setFocusable(true)

            switchBar.setClickable(true)

            tapSwitch.setFocusable(true)

            tapSwitch.setClickable(true)

            doubleTapSwitch.setFocusable(true)

            doubleTapSwitch.setClickable(true)

            tripleTapSwitch.setFocusable(true)

            tripleTapSwitch.setClickable(true)

            touchAndHoldSwitch.setFocusable(true)

            touchAndHoldSwitch.setClickable(true)

            forCallsDoubleTapSwitch.setFocusable(true)

            forCallsDoubleTapSwitch.setClickable(true)

            forCallsTouchAndHoldSwitch.setFocusable(true)

            forCallsTouchAndHoldSwitch.setClickable(true)
        }
        // Switches are re-synced from settings on every resume. Because their checked listeners
        // are already attached, any switch whose state differs here runs its listener.
        updateSwitchStates()
        // refreshOptions runs before the options are read below, and the left and right values use
        // the same zero fallback as the TalkBack branch.
        TouchAndHoldActivity.refreshOptions(Application.instance)
        val storedOptionLeft = Application.coreService.deviceStatus.touchpadOptionLeft
        val optionLeft = if (storedOptionLeft == 0) Preferences.getIntValue(2, "preference_touchpad.touchpad_option_left") else storedOptionLeft
        val storedOptionRight = Application.coreService.deviceStatus.touchpadOptionRight
        val optionRight = if (storedOptionRight == 0) Preferences.getIntValue(2, "preference_touchpad.touchpad_option_right") else storedOptionRight

        val instance = Application.instance
        touchAndHoldSubText1.setText(instance.getString(StringRes.touch_and_hold_option_left, TouchAndHoldActivity.getOptionText(instance, 0, optionLeft)))
        touchAndHoldSubText2.setText(instance.getString(StringRes.touch_and_hold_option_right, TouchAndHoldActivity.getOptionText(instance, 1, optionRight)))
        // focusBlockLayout gets the description layout only when touch and hold is enabled;
        // otherwise it gets null.
        focusBlockLayout.setView(if (settings.touchAndHoldEnabled) touchAndHoldDescLayout else null)
        setTouchAndHoldSubTextColor()

        // A search intent is handled once per instance: the flag is set, the runner is posted to
        // run after 1000 ms, and the method returns before the log line below.
        if (!searchIntentHandled && SearchUtil.isSearchIntent(intent)) {
            searchIntentHandled = true
            Handler().postDelayed(DeferredActionRunner(7, this), 1000L)
            return
        }

        AppUtils.logDebugCompat("Berry_TouchControlsActivity", "onResumeBaseFragment: Intent is not from the search Activity")

    }

    override fun onSupportNavigateUp(): Boolean {
        d_2.T0("1000", null as String?, null as String?, null as String?)
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * With lockTouchpad on, each side is dark when its option-set value is above 0 and dim
     * otherwise; with it off, both sides are dim. For example, lock on, left 2 and right 0 give a
     * dark left and a dim right.
     */
    fun setTouchAndHoldSubTextColor() {
        AppUtils.logDebugCompat("Berry_TouchControlsActivity", "setTouchAndHoldSubTextColor() : ")
        if (settings.lockTouchpad) {
            touchAndHoldSubText1.setTextColor(ReceiverCompat.getColor(Application.instance, if (settings.leftOptionSet > 0) ColorRes.color_primary_dark else ColorRes.color_primary_dark_dim))
            touchAndHoldSubText2.setTextColor(ReceiverCompat.getColor(Application.instance, if (settings.rightOptionSet > 0) ColorRes.color_primary_dark else ColorRes.color_primary_dark_dim))
            return
        }
        touchAndHoldSubText1.setTextColor(ReceiverCompat.getColor(Application.instance, ColorRes.color_primary_dark_dim))
        touchAndHoldSubText2.setTextColor(ReceiverCompat.getColor(Application.instance, ColorRes.color_primary_dark_dim))
    }

    fun updateSwitchStates() {
        // Copies all seven flags from settings onto the switch bar and the six switches, in the
        // same order onCreate sets them.
        switchBar.setChecked(settings.lockTouchpad)
        tapSwitch.setChecked(settings.tapEnabled)
        doubleTapSwitch.setChecked(settings.doubleTapEnabled)
        tripleTapSwitch.setChecked(settings.tripleTapEnabled)
        touchAndHoldSwitch.setChecked(settings.touchAndHoldEnabled)
        forCallsDoubleTapSwitch.setChecked(settings.forCallsDoubleTapEnabled)
        forCallsTouchAndHoldSwitch.setChecked(settings.forCallsTouchAndHoldEnabled)
    }

    companion object {
        const val NO_OPTION = 0

        // Returns true when the change was refused because it would disable the last enabled option.
        @JvmStatic
        fun setTouchOption(touchControlsActivity: TouchControlsActivity, enabled: Boolean, option: Int): Boolean {
            // Counts the options enabled now, before any change, then either refuses or writes the
            // flag into settings and sends the full state.
            var toastShown = false
            val settings = touchControlsActivity.settings
            val countOfEnabledCallSwitch = if (settings.version < 7) 0 else (if (settings.forCallsDoubleTapEnabled) 1 else 0) + (if (settings.forCallsTouchAndHoldEnabled) 1 else 0)


            val countOfEnabledSwitch = ((if (settings.tapEnabled) 1 else 0) + (if (settings.doubleTapEnabled) 1 else 0) + (if (settings.tripleTapEnabled) 1 else 0) + (if (settings.touchAndHoldEnabled) 1 else 0) + countOfEnabledCallSwitch)


            // Disabling is refused when at most one option is counted: with only tap on, turning
            // tap off shows the toast, returns true and leaves settings unchanged, with nothing
            // sent. Enabling is never refused.
            if (countOfEnabledSwitch <= 1 && !enabled) {
                c_2.m0(touchControlsActivity, Application.instance.getString(StringRes.touch_controls_options_toast))
                toastShown = true
                return true
            }
            // Options 1 to 6 map to tap, double tap, triple tap, touch and hold, call double tap
            // and call touch and hold. Any other value changes no flag but still reaches the send
            // below.
            when (option) {
                1 -> {
                    settings.tapEnabled = enabled
                }
                2 -> {
                    settings.doubleTapEnabled = enabled
                }
                3 -> {
                    settings.tripleTapEnabled = enabled
                }
                4 -> {
                    settings.touchAndHoldEnabled = enabled
                }
                5 -> {
                    settings.forCallsDoubleTapEnabled = enabled
                }
                6 -> {
                    settings.forCallsTouchAndHoldEnabled = enabled
                }
            }


            // When suppressSend is true, the flag changes only in settings. Otherwise the message
            // carries all seven flags, lockTouchpad included, not just the one that changed.
            if (!touchControlsActivity.suppressSend) {
                Application.coreService.sendMessage(LockTouchpadMessage(settings.lockTouchpad, settings.tapEnabled, settings.doubleTapEnabled, settings.tripleTapEnabled, settings.touchAndHoldEnabled, settings.forCallsDoubleTapEnabled, settings.forCallsTouchAndHoldEnabled))

            }
            // On this path toastShown is still false, so a change that went through returns false.
            return toastShown
        }
    }
    /**
     * Assigned in onCreate from coreService.deviceStatus. The switches, the sub-text colours and
     * setTouchOption all read it, and setTouchOption writes the option flags into it.
     */
    lateinit var settings: DeviceStatus
    lateinit var switchBar: SeslSwitchBar
    lateinit var tapSwitch: SwitchCompat
    lateinit var doubleTapSwitch: SwitchCompat
    lateinit var tripleTapSwitch: SwitchCompat
    lateinit var touchAndHoldSwitch: SwitchCompat
    lateinit var forCallsDoubleTapSwitch: SwitchCompat
    lateinit var forCallsTouchAndHoldSwitch: SwitchCompat
    lateinit var touchAndHoldSubText1: TextView
    lateinit var touchAndHoldSubText2: TextView
    lateinit var touchAndHoldDescLayout: LinearLayout
    lateinit var focusBlockLayout: FocusBlockLayout
    /**
     * Set when onResume posts the search runner, so later resumes of the same instance skip it.
     */
    var searchIntentHandled: Boolean = false
    /**
     * Read by setTouchOption; when true, option changes are stored in settings without sending a
     * LockTouchpadMessage.
     */
    var suppressSend: Boolean = false
    /**
     * Built with this activity when the instance is constructed, then registered in onCreate and
     * unregistered in onDestroy.
     */
    val statusReceiver = BluetoothReceiver(0, this)
}
