/*
 * Drives the home-screen touch-controls card: one switch that turns touch controls on or off, plus
 * a line listing the enabled gestures. createHolder inflates the card and collects its views;
 * bindHolder stores the holder and calls release, which reads the shared core service's device
 * info to set the enabled state, the checked state and the click listeners. release also sends a
 * command that turns tap and touch-and-hold back on when no gesture is enabled under the
 * conditions it checks, then calls updateGestureDescription to write the gesture list and its
 * colour. updateGestureDescription reads touchControlsPresenter, which only release assigns.
 */
package com.samsung.accessory.hearablemgr.module.home.card;

import text.TextBuilder;

import app.syvelor.CoreService;

import applog.AppLog;

import app.device.TouchpadLockCommand;

import app.res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.FocusBlockLayout;
import com.samsung.accessory.hearablemgr.common.ui.RecycleAnimationSwitchCompat;

import app.home.cardui.CheckChangeListener;
import app.home.cardui.TouchClickListener;
import app.home.cardui.SwitchCardHolder;
import app.home.cardui.BaseCardHolder;
import app.home.cardui.CardAdapterBase;

import logging.Logger2;

import app.intent.DeviceUtils;

import app.settings.EarBudsInfo;

/**
 * Card adapter for the touch-controls switch; all device state comes from Application.coreService.
 */
public class CardTouchControl extends CardAdapterBase {
    public SwitchCardHolder holder;
    /**
     * Assigned from Application.coreService on each release call; updateGestureDescription reads
     * it, so release must run first.
     */
    public CoreService touchControlsPresenter;
    public final Activity activity;

    public CardTouchControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stores the bound holder and calls release so the card reflects current device state right
     * after binding.
     */
    @Override
    public final void bindHolder(BaseCardHolder baseCardHolder) {
        SwitchCardHolder switchCardHolder = (SwitchCardHolder) baseCardHolder;
        this.holder = switchCardHolder;
        release();
    }

    /**
     * Inflates the card layout and stores its switch, row, root, icon, description text and
     * focus-block views in the holder for release and updateGestureDescription to use.
     */
    @Override
    public final BaseCardHolder createHolder(RecyclerView parentView) {
        View inflate = LayoutInflater.from(parentView.getContext()).inflate(LayoutRes.card_touch_control, parentView, false);
        SwitchCardHolder switchCardHolder = new SwitchCardHolder(inflate);
        switchCardHolder.switchView = (RecycleAnimationSwitchCompat) inflate.findViewById(IdRes.switch_touch_controls);
        switchCardHolder.rowLayout = (LinearLayout) inflate.findViewById(IdRes.layout_switch_touch_controls);
        switchCardHolder.rootLayout = (ConstraintLayout) inflate.findViewById(IdRes.layout_touch_controls);
        switchCardHolder.iconView = (ImageView) inflate.findViewById(IdRes.touch_controls_icon);
        switchCardHolder.titleView = (TextView) inflate.findViewById(IdRes.text_touch_controls_desc);
        switchCardHolder.blockLayout = (FocusBlockLayout) inflate.findViewById(IdRes.layout_focus_block_touch_controls_desc);
        return switchCardHolder;
    }

    /**
     * Reapplies all device state to the bound holder. It returns early if nothing is bound yet.
     */
    @Override
    public final void release() {
        Logger2.debug("Berry_CardTouchControl", "updateUI() ");
        SwitchCardHolder switchCardHolder = this.holder;
        if (switchCardHolder == null) {
            return;
        }
        CoreService coreService = Application.coreService;
        this.touchControlsPresenter = coreService;
        // The card is usable only when extendedRevision is at least 4 and the device is connected.
        // Otherwise the icon dims to 0.4 alpha.
        UiUtil.setEnabledRecursive(switchCardHolder.itemView, coreService.deviceInfo.extendedRevision >= 4 && coreService.isConnected());
        switchCardHolder.iconView.setAlpha((coreService.deviceInfo.extendedRevision < 4 || !coreService.isConnected()) ? 0.4f : 1.0f);
        // Listeners are removed before setChecked, so the checked state set from device info does
        // not fire CheckChangeListener as if the user had toggled it.
        switchCardHolder.switchView.setOnCheckedChangeListener(null);
        switchCardHolder.rootLayout.setOnClickListener(null);
        switchCardHolder.switchView.setChecked(coreService.deviceInfo.touchControlsOn);
        // The switch is enabled under the same condition as the card: extendedRevision at least 4
        // and a live connection.
        switchCardHolder.switchView.setEnabled(coreService.deviceInfo.extendedRevision < 4 || !coreService.isConnected() ? false : true);
        // Below level 4 the switch shows off, whatever touchControlsOn holds.
        if (coreService.deviceInfo.extendedRevision < 4) {
            switchCardHolder.switchView.setChecked(false);
        }
        EarBudsInfo deviceInfo = coreService.deviceInfo;
        // Call-control gestures count only from extendedRevision 7; below that they add 0 even if
        // their flags are set.
        int callControlsCount = deviceInfo.extendedRevision < 7 ? 0 : (deviceInfo.forCallsDoubleTapEnabled ? 1 : 0) + (deviceInfo.forCallsTouchAndHoldEnabled ? 1 : 0);
        // With no gesture enabled, turn the default gestures back on
        if ((deviceInfo.tapEnabled ? 1 : 0) + (deviceInfo.doubleTapEnabled ? 1 : 0) + (deviceInfo.tripleTapEnabled ? 1 : 0) + (deviceInfo.touchAndHoldEnabled ? 1 : 0) + callControlsCount < 1 && coreService.isConnected() && coreService.backgroundFotaActive) {
            coreService.deviceInfo.tapEnabled = true;
            coreService.deviceInfo.touchAndHoldEnabled = true;
            // The local flags change first, then the command sends the current values with tap and
            // touch-and-hold forced to true, so the app and the device agree.
            coreService.sendSppMessage(new TouchpadLockCommand(coreService.deviceInfo.touchControlsOn, true, coreService.deviceInfo.doubleTapEnabled, coreService.deviceInfo.tripleTapEnabled, true, coreService.deviceInfo.forCallsDoubleTapEnabled, coreService.deviceInfo.forCallsTouchAndHoldEnabled));
        }
        // Runs after the reset above, so the description already includes the gestures that were
        // just turned back on.
        updateGestureDescription();
        // Interaction listeners are attached only while connected; when disconnected, the ones
        // cleared earlier stay null.
        if (this.touchControlsPresenter.isConnected()) {
            switchCardHolder.switchView.setOnCheckedChangeListener(new CheckChangeListener(0, this));
            switchCardHolder.rowLayout.setOnClickListener(new TouchClickListener(this, 0));
            switchCardHolder.rootLayout.setOnClickListener(new TouchClickListener(this, 1));
        }
        // With a screen reader on, the switch is not focusable or clickable on its own, so focus
        // and clicks go through the surrounding row and root layouts.
        if (DeviceUtils.isScreenReaderOn()) {
            switchCardHolder.switchView.setFocusable(false);
            switchCardHolder.switchView.setClickable(false);
        } else {
            switchCardHolder.switchView.setFocusable(true);
            switchCardHolder.switchView.setClickable(true);
        }
    }

    /**
     * Builds a comma-separated list of the enabled gestures in a fixed order: single tap, double
     * tap, triple tap, touch and hold, then call controls. The first enabled gesture starts a new
     * builder and each later one adds ", " first. For example, double tap plus touch and hold
     * gives two entries with one separator. With none enabled, the text is empty.
     */
    public final void updateGestureDescription() {
        String description = "";
        if (this.touchControlsPresenter.deviceInfo.tapEnabled) {
            description = AppLog.appendString(Application.instance, StringRes.tips_single_tap, new StringBuilder());
            if (this.touchControlsPresenter.deviceInfo.doubleTapEnabled) {
                description = AppLog.appendString(Application.instance, StringRes.tips_double_tap, TextBuilder.withSeparator(description, ", "));
            }
            if (this.touchControlsPresenter.deviceInfo.tripleTapEnabled) {
                description = AppLog.appendString(Application.instance, StringRes.tips_triple_tap, TextBuilder.withSeparator(description, ", "));
            }
            if (this.touchControlsPresenter.deviceInfo.touchAndHoldEnabled) {
                description = AppLog.appendString(Application.instance, StringRes.settings_touchpad_option_menu, TextBuilder.withSeparator(description, ", "));
            }
            // Call controls appear only from extendedRevision 7 and only if either call gesture
            // flag is set, the same rule release uses to count them.
            if (this.touchControlsPresenter.deviceInfo.extendedRevision >= 7 && (this.touchControlsPresenter.deviceInfo.forCallsDoubleTapEnabled || this.touchControlsPresenter.deviceInfo.forCallsTouchAndHoldEnabled)) {
                description = AppLog.appendString(Application.instance, StringRes.call_controls, TextBuilder.withSeparator(description, ", "));
            }
        } else {
            // Without single tap, the first enabled gesture in the order above becomes the head of
            // the list. Each branch then appends only the gestures that follow it.
            if (this.touchControlsPresenter.deviceInfo.doubleTapEnabled) {
                description = AppLog.appendString(Application.instance, StringRes.tips_double_tap, new StringBuilder());
                if (this.touchControlsPresenter.deviceInfo.tripleTapEnabled) {
                    description = AppLog.appendString(Application.instance, StringRes.tips_triple_tap, TextBuilder.withSeparator(description, ", "));
                }
                if (this.touchControlsPresenter.deviceInfo.touchAndHoldEnabled) {
                    description = AppLog.appendString(Application.instance, StringRes.settings_touchpad_option_menu, TextBuilder.withSeparator(description, ", "));
                }
                if (this.touchControlsPresenter.deviceInfo.extendedRevision >= 7 && (this.touchControlsPresenter.deviceInfo.forCallsDoubleTapEnabled || this.touchControlsPresenter.deviceInfo.forCallsTouchAndHoldEnabled)) {
                    description = AppLog.appendString(Application.instance, StringRes.call_controls, TextBuilder.withSeparator(description, ", "));
                }
            } else if (this.touchControlsPresenter.deviceInfo.tripleTapEnabled) {
                description = AppLog.appendString(Application.instance, StringRes.tips_triple_tap, new StringBuilder());
                if (this.touchControlsPresenter.deviceInfo.touchAndHoldEnabled) {
                    description = AppLog.appendString(Application.instance, StringRes.settings_touchpad_option_menu, TextBuilder.withSeparator(description, ", "));
                }
                if (this.touchControlsPresenter.deviceInfo.extendedRevision >= 7 && (this.touchControlsPresenter.deviceInfo.forCallsDoubleTapEnabled || this.touchControlsPresenter.deviceInfo.forCallsTouchAndHoldEnabled)) {
                    description = AppLog.appendString(Application.instance, StringRes.call_controls, TextBuilder.withSeparator(description, ", "));
                }
            } else if (this.touchControlsPresenter.deviceInfo.touchAndHoldEnabled) {
                description = AppLog.appendString(Application.instance, StringRes.settings_touchpad_option_menu, new StringBuilder());
                if (this.touchControlsPresenter.deviceInfo.extendedRevision >= 7 && (this.touchControlsPresenter.deviceInfo.forCallsDoubleTapEnabled || this.touchControlsPresenter.deviceInfo.forCallsTouchAndHoldEnabled)) {
                    description = AppLog.appendString(Application.instance, StringRes.call_controls, TextBuilder.withSeparator(description, ", "));
                }
            } else if (this.touchControlsPresenter.deviceInfo.extendedRevision >= 7 && (this.touchControlsPresenter.deviceInfo.forCallsDoubleTapEnabled || this.touchControlsPresenter.deviceInfo.forCallsTouchAndHoldEnabled)) {
                description = AppLog.appendString(Application.instance, StringRes.call_controls, new StringBuilder());
            }
        }
        // Setting the text resets the description on every call, so gestures turned off since the
        // last call disappear.
        this.holder.titleView.setText(description);
        // The text uses the dim colour under the same condition that disables the card:
        // extendedRevision below 4 or no connection.
        this.holder.titleView.setTextColor(R0.b_2.d(Application.instance, (this.touchControlsPresenter.deviceInfo.extendedRevision < 4 || !this.touchControlsPresenter.isConnected()) ? ColorRes.color_primary_dark_dim : ColorRes.color_primary_dark));
        // The text view is passed only while touchControlsOn is true; otherwise null.
        this.holder.blockLayout.setView(this.touchControlsPresenter.deviceInfo.touchControlsOn ? this.holder.titleView : null);
    }
}
