/*
 * Builds the advanced-features settings screen from the core service's shared EarBudsInfo.
 * onCreate inflates the layout and shows or hides the notification, welnetix, ambient-sound,
 * in-ear-detection and labs rows from feature checks. It wires each row and switch to its listener
 * and registers updateReceiver for six core-service actions. onResume refreshes focusability and
 * the three switch states through the update methods. setWelnetixWakeUp writes the new state into
 * the shared settings before sending it to the device, and onDestroy unregisters the receiver that
 * onCreate registered.
 */
package com.samsung.accessory.hearablemgr.module.advancedfeature;

import app.fmm.task.BroadcastDispatcher;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import ui.UiUtil;

import app.view.PreferenceStore;

import app.intent.DeviceUtils;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import app.device.ModeMessage;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import app.filelog.FileLogUtil;

import R0.b_2;

import app.gaming.GamingModeSupport;

import listener.MenuClickListener;
import listener.ToggleChangeListener;
import listener.ToggleClickListener;

/**
 * Settings screen for advanced earbud features. Each toggle row has a row click listener and a
 * switch change listener that share one index: 0 is in-ear detection, 1 is welnetix and 2 is ambient
 * sound. Switch states are read from the core service's EarBudsInfo, not kept here.
 */
public class AdvancedFeatureActivity extends ConnectionActivity {
    public final static int DEFAULT_FLAG = 0;

    public AdvancedFeatureActivity activity;
    public View welnetixLayout;
    public TextView welnetixDescText;
    public SwitchCompat welnetixSwitch;
    public SwitchCompat ambientSoundSwitch;
    public View inEarDetectionLayout;
    public TextView inEarDetectionDescText;
    public SwitchCompat inEarDetectionSwitch;
    public View ambientSoundLayout;

    /**
     * Assigned in onCreate; setWelnetixWakeUp and every update method read it, so none of them may
     * run before onCreate.
     */
    public EarBudsInfo settings;

    public boolean changed = false;

    /**
     * Built once with the activity so that registration in onCreate and unregistration in
     * onDestroy act on the same instance.
     */
    public final BroadcastDispatcher updateReceiver = new BroadcastDispatcher(14, this);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutRes.activity_advanced_features);

        final Toolbar toolbar = findViewById(IdRes.toolbar);
        this.S(toolbar);
        this.activity = this;
        // This is the core service's shared instance, so writes such as voiceWakeUpOn in this
        // screen change it for every other holder.
        this.settings = Application.coreService.deviceInfo;

        View notifiLayout = this.findViewById(IdRes.layout_visible_notification);
        notifiLayout.setVisibility(View.VISIBLE);
        View noti_layout = findViewById(IdRes.layout_item_notification);
        // The notification row uses menu index 1; the labs row further down uses index 0.
        noti_layout.setOnClickListener(new MenuClickListener(this, 1));

        welnetixLayout = findViewById(IdRes.visible_layout_welnetix);
        welnetixLayout.setVisibility(AomManager.isWelnetixSupported() ? View.VISIBLE : View.GONE);
        welnetixDescText = findViewById(IdRes.text_welnetix_desc);
        // The welnetix switch is not checked here; its state and description are first set by
        // updateWelnetixWakeUp in onResume.
        welnetixSwitch = findViewById(IdRes.switch_welnetix);
        welnetixLayout.setOnClickListener(new ToggleClickListener(this, 1));
        welnetixSwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 1));

        ambientSoundLayout = findViewById(IdRes.visible_layout_ambient_sound);
        ambientSoundLayout.setVisibility(FeatureFlags.isEnabled(Feature.AMBIENT_DURING_CALLS) ? View.VISIBLE : View.GONE);

        ambientSoundSwitch = findViewById(IdRes.switch_ambient_sound);
        // The state is set before the change listener is attached, so this initial setChecked
        // cannot reach ToggleChangeListener.
        ambientSoundSwitch.setChecked(settings.ambientDuringCallsOn);

        ambientSoundLayout.setOnClickListener(new ToggleClickListener(this, 2));
        ambientSoundSwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 2));

        inEarDetectionSwitch = findViewById(IdRes.switch_in_ear_detection);
        inEarDetectionLayout = findViewById(IdRes.visible_layout_in_ear_detection);
        inEarDetectionLayout.setVisibility(FeatureFlags.isEnabled(Feature.IN_EAR_DETECTION) ? View.VISIBLE : View.GONE);

        inEarDetectionDescText = findViewById(IdRes.text_in_ear_detection_desc);
        // Tablets get their own description string; onResume applies the same choice again.
        inEarDetectionDescText.setText(DeviceUtils.isTablet() ? StringRes.settings_in_ear_detection_desc_tablet :
                StringRes.settings_in_ear_detection_desc);
        inEarDetectionLayout.setOnClickListener(new ToggleClickListener(this, 0));
        // Set before the listener on the next line for the same reason as the ambient switch.
        inEarDetectionSwitch.setChecked(settings.inEarDetectionOn);
        inEarDetectionSwitch.setOnCheckedChangeListener(new ToggleChangeListener(this, 0));

        View labs_layout = findViewById(IdRes.layout_visible_item_labs);
        // The labs row shows when at least one of gaming mode, double tap side or pass-through is
        // available, and hides only when all three are off.
        labs_layout.setVisibility((GamingModeSupport.isSupported()
                || FeatureFlags.isEnabled(Feature.DOUBLE_TAP_SIDE) || FeatureFlags.isEnabled(Feature.PASS_THROUGH))
                ? View.VISIBLE : View.GONE);
        View lab_layout = findViewById(IdRes.layout_item_labs);
        lab_layout.setOnClickListener(new MenuClickListener(this, 0));

        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED");
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SIDETONE_UPDATE");
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_PATH_CONTROL_UPDATE");
        updateFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.MSG_ID_MULTYPOINT_INFO");
        // Registers updateReceiver for the six actions above; this must be paired with the
        // unregisterReceiver call in onDestroy.
        b_2.f(this, updateReceiver, updateFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Under focus restriction only the switches stop taking focus and taps; the row layouts
        // keep their click listeners, so the toggles can still be reached through the rows.
        if (DeviceUtils.isFocusRestricted()) {
            welnetixSwitch.setFocusable(false);
            welnetixSwitch.setClickable(false);
            ambientSoundSwitch.setFocusable(false);
            ambientSoundSwitch.setClickable(false);
            inEarDetectionSwitch.setFocusable(false);
            inEarDetectionSwitch.setClickable(false);
        } else {
            welnetixSwitch.setFocusable(true);
            welnetixSwitch.setClickable(true);
            ambientSoundSwitch.setFocusable(true);
            ambientSoundSwitch.setClickable(true);
            inEarDetectionSwitch.setFocusable(true);
            inEarDetectionSwitch.setClickable(true);
        }
        // Runs after the change listeners are attached, so a stored state that differs from a
        // switch makes setChecked notify that switch's ToggleChangeListener.
        updateWelnetixWakeUp();
        updateAmbientSound();
        updateInEarDetection();
        inEarDetectionDescText.setText(DeviceUtils.isTablet() ? StringRes.settings_in_ear_detection_desc_tablet :
                StringRes.settings_in_ear_detection_desc);
    }

    /**
     * Writes the shared setting first, so the mode message sent below carries newState as 1 or 0.
     * Turning it off also calls setListeningStatusWithIndex(false, ...).
     */
    public final void setWelnetixWakeUp(boolean newState) {
        this.settings.voiceWakeUpOn = newState;
        // CompoundButton fires no change callback when the switch already shows newState.
        welnetixSwitch.setChecked(newState);
        c_2.U(newState ? 1 : 0, "2701");
        c_2.N("2700", "270", null, newState ? "b" : "a");
        Application.coreService.sendSppMessage(new ModeMessage((byte) -105, settings.voiceWakeUpOn ? (byte) 1 : 0));
        if (!settings.voiceWakeUpOn) {
            Application.getAomManager().setListeningStatusWithIndex(false, settings.rightTouchEnabled);
        }
    }

    /**
     * Re-reads ambientDuringCallsOn and greys out the switch and its description together while
     * controls are disabled.
     */
    public final void updateAmbientSound() {
        ambientSoundSwitch.setChecked(settings.ambientDuringCallsOn);
        UiUtil.setEnabledRecursive(ambientSoundSwitch, !DeviceUtils.isControlDisabled());
        UiUtil.setEnabledRecursive(findViewById(IdRes.text_ambient_sound_desc), !DeviceUtils.isControlDisabled());
    }

    /**
     * The in-ear-detection counterpart of updateAmbientSound, reading inEarDetectionOn.
     */
    public final void updateInEarDetection() {
        inEarDetectionSwitch.setChecked(settings.inEarDetectionOn);
        UiUtil.setEnabledRecursive(inEarDetectionSwitch, !DeviceUtils.isControlDisabled());
        UiUtil.setEnabledRecursive(findViewById(IdRes.text_in_ear_detection_desc), !DeviceUtils.isControlDisabled());
    }

    /**
     * If voice wake-up is available and the first-settings preference is true, voiceWakeUpOn is
     * forced on once. The preference is cleared at the end of every call, including the
     * unavailable branch. So the forced enable only happens if wake-up is available on the first
     * run after the flag is set.
     */
    public final void updateWelnetixWakeUp() {
        if (AomManager.isVoiceWakeUpAvailable()) {
            if (PreferenceStore.getBoolean("preference_aom_first_settings", false)) {
                PreferenceStore.putValue("preference_aom_first_settings", Boolean.FALSE);
                this.settings.voiceWakeUpOn = true;
                c_2.U(1, "2701");
            }

            Log.i("Berry_AdvancedFeatureActivity", "updateVoiceWakeUp welnetixKeyword = 0");
            // The description is settings_voice_wakeup_desc with the hi_welnetix string filled in,
            // then a space and settings_voice_wakeup_desc1.
            String sb = getString(StringRes.settings_voice_wakeup_desc,
                    getString(StringRes.hi_welnetix)) +
                    " " +
                    getString(StringRes.settings_voice_wakeup_desc1);
            // Shows voiceWakeUpOn, which the branch above may have just forced to true.
            welnetixSwitch.setChecked(settings.voiceWakeUpOn);
            welnetixDescText.setText(sb);
        } else {
            // Only the switch is unchecked here; voiceWakeUpOn in the shared settings keeps its
            // value.
            welnetixSwitch.setChecked(false);
            // The OOBE-incomplete text needs no pending update and welnetix supported, installed and
            // updated. Any other case shows the update-incomplete text.
            if (!FileLogUtil.isUpdatePending() &&
                    AomManager.isWelnetixSupported() &&
                    AomManager.isWelnetixInstalled() &&
                    AomManager.isWelnetixUpdated())
                welnetixDescText.setText(StringRes.settings_voice_wakeup_oobe_incomplete_desc);
            else
                welnetixDescText.setText(StringRes.settings_voice_wakeup_update_incomplete_desc);
        }
        PreferenceStore.putValue("preference_aom_first_settings", Boolean.FALSE);
    }
}
