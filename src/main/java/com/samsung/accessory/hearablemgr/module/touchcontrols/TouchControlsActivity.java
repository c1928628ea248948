/*
 * Settings screen for the earbuds' touch controls. It has a master switch, switches for tap,
 * double tap, triple tap and touch and hold, and two call-time options, all backed by the
 * deviceInfo object of the core service. onCreate binds each switch and row to listeners and
 * registers a receiver for status and touchpad-lock broadcasts, which onDestroy removes.
 * updateOption refuses to turn off the last enabled option; otherwise it stores the flag and
 * passes the full set of flags to coreService as a TouchpadLockCommand. onResume reads the model
 * back into the switches, refreshes the touch-and-hold labels and colors, and handles a search
 * intent once.
 */
package com.samsung.accessory.hearablemgr.module.touchcontrols;

import text.TextBuilder;

import callbacks.DelayedAction;
import app.fmm.task.BroadcastDispatcher;

import app.galteto.receiver.AppIconClickListener;
import touchpad.SwitchClickBlocker;
import app.galteto.receiver.TouchControlsCheckedListener;
import app.galteto.receiver.TouchControlsClickListener;

import app.device.TouchpadLockCommand;

import app.res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import app.intent.DeviceUtils;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import listener.SwitchChangeListener;

import anim.ImageAnimator;

import app.html.SearchUtil;

import app.view.PreferenceStore;

import compat.ReceiverCompat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.FocusBlockLayout;

import logging.Logger;

public class TouchControlsActivity extends ConnectionActivity {
    public static final int DEFAULT_FLAG;
    public FocusBlockLayout focusBlockLayout;
    /**
     * Set once a search intent has been acted on in onResume, so later resumes skip it. onCreate
     * clears it for each new instance.
     */
    public boolean searchIntentHandled = false;
    /**
     * When true, updateOption changes the stored flag but sends no command.
     */
    public boolean suppressUpdate = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    public final BroadcastDispatcher statusReceiver = new BroadcastDispatcher(4, this);
    public SwitchCompat switchCallDoubleTap;
    public SwitchCompat switchCallTouchAndHold;
    public SwitchCompat switchDoubleTap;
    public SeslSwitchBar switchPreference;
    public SwitchCompat switchTap;
    public SwitchCompat switchTouchAndHold;
    public SwitchCompat switchTripleTap;
    /**
     * Refers to the same object as Application.coreService.deviceInfo, not a copy, so flags
     * written here are seen by every holder of that reference.
     */
    public EarBudsInfo touchpadSettings;
    public LinearLayout touchpadTouchAndHoldDesc;
    public TextView txtTouchAndHoldSubTxt1;
    public TextView txtTouchAndHoldSubTxt2;

    static {
        DEFAULT_FLAG = 0;
    }

    // Returns true when the change is refused because it would leave too few options enabled
    public static boolean updateOption(TouchControlsActivity activity, boolean enabled, int option) {
        // The guard runs before the option switch and applies to any option code. When only one
        // option is counted as on, any request to disable is refused. Example: extendedRevision 7
        // with only double tap on gives a count of 1, so disabling double tap returns true and
        // nothing is stored or sent.
        if (activity.countEnabledOptions() <= 1 && !enabled) {
            // On the refusal path the only action is calling c_2.Y with the options toast string;
            // the model and the device are left unchanged.
            c_2.Y(activity, Application.instance.getString(StringRes.touch_controls_options_toast));
            return true;
        }
        EarBudsInfo settings = activity.touchpadSettings;
        // Codes 1–6 each select one flag. Any other code changes nothing but still reaches the
        // send below.
        switch (option) {
            case 1:
                settings.tapEnabled = enabled;
                break;
            case 2:
                settings.doubleTapEnabled = enabled;
                break;
            case 3:
                settings.tripleTapEnabled = enabled;
                break;
            case 4:
                settings.touchAndHoldEnabled = enabled;
                break;
            case 5:
                settings.forCallsDoubleTapEnabled = enabled;
                break;
            case 6:
                settings.forCallsTouchAndHoldEnabled = enabled;
                break;
            default:
                break;
        }
        if (!activity.suppressUpdate) {
            // The command always carries the master switch and all six option flags, not only the
            // one that changed.
            Application.coreService.sendSppMessage(new TouchpadLockCommand(settings.touchControlsOn, settings.tapEnabled, settings.doubleTapEnabled, settings.tripleTapEnabled, settings.touchAndHoldEnabled, settings.forCallsDoubleTapEnabled, settings.forCallsTouchAndHoldEnabled));
        }
        // false means the change was accepted, whether or not a command was sent.
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        // finish() is called before the superclass navigation, so the activity closes whatever the
        // parent handling returns.
        finish();
        return super.onSupportNavigateUp();
    }

    public final int countEnabledOptions() {
        // Call options count only when extendedRevision is 7 or more. That is the same threshold that
        // hides the calls list. With extendedRevision 6, both call flags on and only tap on, the count
        // is 1.
        int callOptions = (this.touchpadSettings.extendedRevision < 7 ? 0 : (this.touchpadSettings.forCallsDoubleTapEnabled ? 1 : 0) + (this.touchpadSettings.forCallsTouchAndHoldEnabled ? 1 : 0));
        // The four main options always count, whatever the revision. With extendedRevision 7 and
        // all four main options plus both call options on, the total is 6.
        int mainOptions = (this.touchpadSettings.tapEnabled ? 1 : 0) + (this.touchpadSettings.doubleTapEnabled ? 1 : 0) + (this.touchpadSettings.tripleTapEnabled ? 1 : 0) + (this.touchpadSettings.touchAndHoldEnabled ? 1 : 0);
        return mainOptions + callOptions;
    }

    public final void setTouchAndHoldSubTextColor() {
        Logger.d("Berry_TouchControlsActivity", "setTouchAndHoldSubTextColor() : ");
        // With touch controls on, each side's line uses primary dark only when that side's battery
        // value is above 0, and dim otherwise. For example, batteryL 0 and batteryR 55 give a dim
        // left line and a normal right line. With touch controls off, both lines are dim whatever
        // the battery.
        if (this.touchpadSettings.touchControlsOn) {
            this.txtTouchAndHoldSubTxt1.setTextColor(ReceiverCompat.getColor(Application.instance, this.touchpadSettings.batteryL > 0 ? ColorRes.color_primary_dark : ColorRes.color_primary_dark_dim));
            this.txtTouchAndHoldSubTxt2.setTextColor(ReceiverCompat.getColor(Application.instance, this.touchpadSettings.batteryR > 0 ? ColorRes.color_primary_dark : ColorRes.color_primary_dark_dim));
        } else {
            this.txtTouchAndHoldSubTxt1.setTextColor(ReceiverCompat.getColor(Application.instance, ColorRes.color_primary_dark_dim));
            this.txtTouchAndHoldSubTxt2.setTextColor(ReceiverCompat.getColor(Application.instance, ColorRes.color_primary_dark_dim));
        }
    }

    /**
     * Copies each flag of the model into its switch. setChecked notifies a switch's
     * OnCheckedChangeListener when the checked state actually changes, so this can re-enter the
     * listeners set in onCreate.
     */
    public final void updateSwitches() {
        this.switchPreference.setChecked(this.touchpadSettings.touchControlsOn);
        this.switchTap.setChecked(this.touchpadSettings.tapEnabled);
        this.switchDoubleTap.setChecked(this.touchpadSettings.doubleTapEnabled);
        this.switchTripleTap.setChecked(this.touchpadSettings.tripleTapEnabled);
        this.switchTouchAndHold.setChecked(this.touchpadSettings.touchAndHoldEnabled);
        this.switchCallDoubleTap.setChecked(this.touchpadSettings.forCallsDoubleTapEnabled);
        this.switchCallTouchAndHold.setChecked(this.touchpadSettings.forCallsTouchAndHoldEnabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i("Berry_TouchControlsActivity", "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_touch_controls);
        // Must be assigned before the setChecked calls and countEnabledOptions below, which all
        // read it.
        this.touchpadSettings = Application.coreService.deviceInfo;
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        SeslSwitchBar seslSwitchBarA = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        this.switchPreference = seslSwitchBarA;
        seslSwitchBarA.setChecked(this.touchpadSettings.touchControlsOn);
        this.switchPreference.a(new SwitchChangeListener(this, 1));
        // Only logged; it repeats the call-option part of countEnabledOptions.
        int callCount = (this.touchpadSettings.extendedRevision < 7 ? 0 : (this.touchpadSettings.forCallsDoubleTapEnabled ? 1 : 0) + (this.touchpadSettings.forCallsTouchAndHoldEnabled ? 1 : 0));
        int count = countEnabledOptions();
        Logger.d("Berry_TouchControlsActivity", "countOfEnabledSwitch : " + count + ", countOfEnabledCallSwitch : " + callCount);
        // Each option list is enabled or disabled as a whole, children included, to follow the
        // master switch.
        UiUtil.setEnabledRecursive(findViewById(IdRes.visible_layout_tap_list), this.touchpadSettings.touchControlsOn);
        UiUtil.setEnabledRecursive(findViewById(IdRes.visible_layout_touch_and_hold_list), this.touchpadSettings.touchControlsOn);
        SwitchCompat switchCompat = (SwitchCompat) findViewById(IdRes.switch_tap);
        this.switchTap = switchCompat;
        switchCompat.setChecked(this.touchpadSettings.tapEnabled);
        // Each option follows the same pattern: find the switch, set it from the model, give it a
        // checked listener, and give its row a click listener, each listener with its own number.
        this.switchTap.setOnCheckedChangeListener(new TouchControlsCheckedListener(this, 2));
        findViewById(IdRes.visible_layout_tap).setOnClickListener(new TouchControlsClickListener(this, 3));
        SwitchCompat switchCompat2 = (SwitchCompat) findViewById(IdRes.switch_double_tap);
        this.switchDoubleTap = switchCompat2;
        switchCompat2.setChecked(this.touchpadSettings.doubleTapEnabled);
        this.switchDoubleTap.setOnCheckedChangeListener(new TouchControlsCheckedListener(this, 3));
        findViewById(IdRes.visible_layout_double_tap).setOnClickListener(new TouchControlsClickListener(this, 4));
        SwitchCompat switchCompat3 = (SwitchCompat) findViewById(IdRes.switch_triple_tap);
        this.switchTripleTap = switchCompat3;
        switchCompat3.setChecked(this.touchpadSettings.tripleTapEnabled);
        this.switchTripleTap.setOnCheckedChangeListener(new TouchControlsCheckedListener(this, 4));
        findViewById(IdRes.visible_layout_triple_tap).setOnClickListener(new TouchControlsClickListener(this, 5));
        this.focusBlockLayout = (FocusBlockLayout) findViewById(IdRes.layout_focus_block_touch_and_hold_desc);
        this.touchpadTouchAndHoldDesc = (LinearLayout) findViewById(IdRes.layout_touch_and_hold_desc);
        this.txtTouchAndHoldSubTxt1 = (TextView) findViewById(IdRes.touch_and_hold_sub_txt1);
        this.txtTouchAndHoldSubTxt2 = (TextView) findViewById(IdRes.touch_and_hold_sub_txt2);
        SwitchCompat switchCompat4 = (SwitchCompat) findViewById(IdRes.switch_touch_and_hold);
        this.switchTouchAndHold = switchCompat4;
        switchCompat4.setChecked(this.touchpadSettings.touchAndHoldEnabled);
        this.switchTouchAndHold.setOnCheckedChangeListener(new TouchControlsCheckedListener(this, 5));
        // Unlike the other switches, touch and hold also gets a SwitchClickBlocker as its click
        // listener, and two separate rows receive click listeners.
        this.switchTouchAndHold.setOnClickListener(new SwitchClickBlocker());
        findViewById(IdRes.switch_layout_touch_and_hold).setOnClickListener(new TouchControlsClickListener(this, 6));
        findViewById(IdRes.layout_touch_and_hold_switch).setOnClickListener(new TouchControlsClickListener(this, 0));
        new ImageAnimator(findViewById(IdRes.image_tips)).setOnClick(new AppIconClickListener(0, this));
        // 8 is View.GONE and 0 is View.VISIBLE, so the calls list is shown only from
        // extendedRevision 7, the same threshold countEnabledOptions uses.
        findViewById(IdRes.visible_layout_for_calls_list).setVisibility(this.touchpadSettings.extendedRevision < 7 ? 8 : 0);
        UiUtil.setEnabledRecursive(findViewById(IdRes.visible_layout_for_calls_list), this.touchpadSettings.touchControlsOn);
        SwitchCompat switchCompat5 = (SwitchCompat) findViewById(IdRes.switch_for_calls_double_tap);
        this.switchCallDoubleTap = switchCompat5;
        switchCompat5.setChecked(this.touchpadSettings.forCallsDoubleTapEnabled);
        this.switchCallDoubleTap.setOnCheckedChangeListener(new TouchControlsCheckedListener(this, 0));
        findViewById(IdRes.visible_layout_for_calls_double_tap).setOnClickListener(new TouchControlsClickListener(this, 1));
        SwitchCompat switchCompat6 = (SwitchCompat) findViewById(IdRes.switch_for_calls_touch_and_hold);
        this.switchCallTouchAndHold = switchCompat6;
        switchCompat6.setChecked(this.touchpadSettings.forCallsTouchAndHoldEnabled);
        this.switchCallTouchAndHold.setOnCheckedChangeListener(new TouchControlsCheckedListener(this, 1));
        findViewById(IdRes.visible_layout_for_calls_touch_and_hold).setOnClickListener(new TouchControlsClickListener(this, 2));
        // The receiver listens for two core-service broadcasts: status updates and touchpad-lock
        // updates.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        ReceiverCompat.registerReceiver(this, this.statusReceiver, filter, null, 4);
        // Cleared here so a new instance handles its launch search intent at most once.
        this.searchIntentHandled = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate.
        unregisterReceiver(this.statusReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        c_2.Q("SET003");
        // With the touchpad available, the switches are made non-focusable and non-clickable,
        // which leaves input to the row click listeners set in onCreate. Otherwise the switches
        // are made focusable and clickable again.
        if (DeviceUtils.isTouchpadAvailable()) {
            int leftPosition = Application.coreService.deviceInfo.touchpadOptionLeft;
            // A position of 0 on the device info falls back to the value saved in preferences. For
            // example, touchpadOptionLeft 0 uses preference_touchpad.touchpad_option_left instead.
            if (leftPosition == 0) {
                leftPosition = PreferenceStore.getInt(2, "preference_touchpad.touchpad_option_left");
            }
            int rightPosition = Application.coreService.deviceInfo.touchpadOptionRight;
            if (rightPosition == 0) {
                rightPosition = PreferenceStore.getInt(2, "preference_touchpad.touchpad_option_right");
            }
            // The touch-and-hold row's content description is built from the menu label, then the
            // left and right option texts, each joined through TextBuilder.withSeparator with ",
            // ", and screen readers use it for that row.
            StringBuilder sb = TextBuilder.withSeparator(Application.instance.getString(StringRes.settings_touchpad_option_menu), ", ");
            sb.append(Application.instance.getString(StringRes.touch_and_hold_option_left, new Object[]{TouchAndHoldActivity.getOptionText(Application.instance, 0, leftPosition)}));
            StringBuilder sb2 = TextBuilder.withSeparator(sb.toString(), ", ");
            sb2.append(Application.instance.getString(StringRes.touch_and_hold_option_right, new Object[]{TouchAndHoldActivity.getOptionText(Application.instance, 1, rightPosition)}));
            findViewById(IdRes.layout_touch_and_hold_switch).setContentDescription(sb2.toString());
            this.switchPreference.setFocusable(false);
            this.switchPreference.setClickable(false);
            this.switchTap.setFocusable(false);
            this.switchTap.setClickable(false);
            this.switchDoubleTap.setFocusable(false);
            this.switchDoubleTap.setClickable(false);
            this.switchTripleTap.setFocusable(false);
            this.switchTripleTap.setClickable(false);
            this.switchTouchAndHold.setFocusable(false);
            this.switchTouchAndHold.setClickable(false);
            this.switchCallDoubleTap.setFocusable(false);
            this.switchCallDoubleTap.setClickable(false);
            this.switchCallTouchAndHold.setFocusable(false);
            this.switchCallTouchAndHold.setClickable(false);
        } else {
            this.switchPreference.setFocusable(true);
            this.switchPreference.setClickable(true);
            this.switchTap.setFocusable(true);
            this.switchTap.setClickable(true);
            this.switchDoubleTap.setFocusable(true);
            this.switchDoubleTap.setClickable(true);
            this.switchTripleTap.setFocusable(true);
            this.switchTripleTap.setClickable(true);
            this.switchTouchAndHold.setFocusable(true);
            this.switchTouchAndHold.setClickable(true);
            this.switchCallDoubleTap.setFocusable(true);
            this.switchCallDoubleTap.setClickable(true);
            this.switchCallTouchAndHold.setFocusable(true);
            this.switchCallTouchAndHold.setClickable(true);
        }
        // Runs in both branches, so the switches match the model on every resume.
        updateSwitches();
        TouchAndHoldActivity.refreshOptions(Application.instance);
        // The positions are read again after TouchAndHoldActivity.refreshOptions, with the same
        // 0-means-preferences fallback, and fill the two visible sub-lines.
        int leftPosition2 = Application.coreService.deviceInfo.touchpadOptionLeft;
        if (leftPosition2 == 0) {
            leftPosition2 = PreferenceStore.getInt(2, "preference_touchpad.touchpad_option_left");
        }
        int rightPosition2 = Application.coreService.deviceInfo.touchpadOptionRight;
        if (rightPosition2 == 0) {
            rightPosition2 = PreferenceStore.getInt(2, "preference_touchpad.touchpad_option_right");
        }
        this.txtTouchAndHoldSubTxt1.setText(Application.instance.getString(StringRes.touch_and_hold_option_left, new Object[]{TouchAndHoldActivity.getOptionText(Application.instance, 0, leftPosition2)}));
        this.txtTouchAndHoldSubTxt2.setText(Application.instance.getString(StringRes.touch_and_hold_option_right, new Object[]{TouchAndHoldActivity.getOptionText(Application.instance, 1, rightPosition2)}));
        // The focus-block layout gets the description view only while touch and hold is enabled;
        // otherwise it gets null.
        this.focusBlockLayout.setView(this.touchpadSettings.touchAndHoldEnabled ? this.touchpadTouchAndHoldDesc : null);
        // The colors depend on touchControlsOn and the battery values, so they are refreshed on
        // every resume.
        setTouchAndHoldSubTextColor();
        // Stops here unless the intent comes from search and has not been handled yet, so only the
        // first qualifying resume continues.
        if (this.searchIntentHandled || !SearchUtil.checkIntentDataForSearch(getIntent())) {
            Logger.d("Berry_TouchControlsActivity", "onResumeBaseFragment: Intent is not from the search Activity");
            return;
        }
        this.searchIntentHandled = true;
        // The flag is set before posting, so a resume during the one-second delay does not post a
        // second DelayedAction.
        new Handler().postDelayed(new DelayedAction(3, this), 1000L);
    }
}
