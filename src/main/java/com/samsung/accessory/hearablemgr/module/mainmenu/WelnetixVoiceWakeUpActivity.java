/*
 * Screen for the voice wake-up switch, whose state follows AomManager availability and enablement
 * plus settings.voiceWakeUpOn. onCreate enables the switch only when AOM is available and
 * registers a receiver for the AOM-updated broadcast action. onResume applies the lock state and
 * calls updateVoiceWakeUp to resync the switch and description. setVoiceWakeUpEnabled stores the
 * new value, updates the switch and sends a ModeMessage through the core service. onDestroy
 * unregisters the receiver.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.fmm.task.BroadcastDispatcher;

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
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

import app.device.ModeMessage;

import com.samsung.accessory.hearablemgr.core.aom.AomManager;

import app.filelog.FileLogUtil;

import compat.ReceiverCompat;

import listener.SwitchChangeListener;

public class WelnetixVoiceWakeUpActivity extends ConnectionActivity {
    public static final int DEFAULT_MODE = 0;
    public SeslSwitchBar switchBar;
    public EarBudsInfo settings = null;
    /**
     * Registered in onCreate for the CoreService AOM-updated action and unregistered in onDestroy.
     */
    public final BroadcastDispatcher receiver = new BroadcastDispatcher(18, this);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Log.i("Berry_WelnetixVoiceWakeUpActivity", "onCreate()");
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_welnetix_voice_wake_up);
        this.settings = Application.coreService.deviceInfo;
        S((Toolbar) findViewById(IdRes.toolbar));
        SeslSwitchBar seslSwitchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        this.switchBar = seslSwitchBar;
        Application.getAomManager();
        UiUtil.setEnabledRecursive(seslSwitchBar, AomManager.isAomAvailable());
        this.switchBar.a(new SwitchChangeListener(this, 4));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_AOM_UPDATED");
        ReceiverCompat.registerReceiver(this, this.receiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Locking only blocks focus and clicks; the enabled state is set inside updateVoiceWakeUp.
        if (DeviceUtils.isLocked()) {
            this.switchBar.setFocusable(false);
            this.switchBar.setClickable(false);
        } else {
            this.switchBar.setFocusable(true);
            this.switchBar.setClickable(true);
        }
        updateVoiceWakeUp();
    }

    /**
     * This syncs the switch and description with AOM state. When AOM is not enabled, the switch is
     * shown off but settings.voiceWakeUpOn is left as stored.
     */
    public final void updateVoiceWakeUp() {
        SeslSwitchBar bar = this.switchBar;
        Application.getAomManager();
        UiUtil.setEnabledRecursive(bar, AomManager.isAomAvailable());
        Application.getAomManager();
        if (AomManager.isAomEnabled()) {
            // A stored true turns voiceWakeUpOn on once. The flag is also cleared at the end of
            // every call, so a call made while AOM is not enabled discards it without applying it.
            if (PreferenceStore.getBoolean("preference_aom_first_settings", false)) {
                PreferenceStore.putBoolean("preference_aom_first_settings", Boolean.FALSE);
                this.settings.voiceWakeUpOn = true;
                c_2.U(1, "2701");
            }
            Log.i("Berry_WelnetixVoiceWakeUpActivity", "updateVoiceWakeUp welnetixKeyword = " + DEFAULT_MODE);
            int descId = StringRes.settings_voice_wakeup_desc;
            // The description is two strings joined by one space, with the first formatted around
            // the hi_welnetix string.
            String sb = new StringBuilder().append(getString(descId, new Object[]{getString(StringRes.hi_welnetix)})).append(" ").append(getString(StringRes.settings_voice_wakeup_desc1)).toString();
            // updateSwitch then calls setCheckedInternal only if switchBar.u still disagrees with
            // voiceWakeUpOn.
            this.switchBar.setChecked(this.settings.voiceWakeUpOn);
            updateSwitch(this.settings.voiceWakeUpOn);
            ((TextView) findViewById(IdRes.text_welnetix_voice_wake_up_desc)).setText(sb);
        } else {
            this.switchBar.setChecked(false);
            updateSwitch(false);
            Application.getAomManager();
            // The settings_voice_wakeup_oobe_incomplete_desc text is chosen only when no update is
            // pending and AOM availability, firmware and model are all ready. Any other
            // combination shows the update-incomplete text.
            if (!FileLogUtil.isUpdatePending() && AomManager.isAomAvailable() && AomManager.isFirmwareReady() && AomManager.isModelReady()) {
                ((TextView) findViewById(IdRes.text_welnetix_voice_wake_up_desc)).setText(StringRes.settings_voice_wakeup_oobe_incomplete_desc);
            } else {
                ((TextView) findViewById(IdRes.text_welnetix_voice_wake_up_desc)).setText(StringRes.settings_voice_wakeup_update_incomplete_desc);
            }
        }
        // Cleared on every path, including the branch above that already cleared it.
        PreferenceStore.putBoolean("preference_aom_first_settings", Boolean.FALSE);
    }

    /**
     * Compares against switchBar.u's checked state and calls setCheckedInternal only on a
     * mismatch, so repeated calls with the same value do nothing.
     */
    public final void updateSwitch(boolean isChecked) {
        if (this.switchBar.u.isChecked() != isChecked) {
            this.switchBar.setCheckedInternal(isChecked);
        }
    }

    /**
     * The setting is stored before the message is built, because the payload byte (1 or 0) is read
     * back from voiceWakeUpOn.
     */
    public final void setVoiceWakeUpEnabled(boolean isEnabled) {
        this.settings.voiceWakeUpOn = isEnabled;
        updateSwitch(isEnabled);
        c_2.U(isEnabled ? 1 : 0, "2701");
        c_2.N("2700", "270", null, null);
        // The message id byte is -105, and the payload is 1 when enabled or 0 when disabled.
        Application.coreService.sendSppMessage(new ModeMessage((byte) -105, this.settings.voiceWakeUpOn ? (byte) 1 : (byte) 0));
        // Enabling stops after the message. Only disabling also sets AomManager's listening status
        // to false, passing settings.rightTouchEnabled as the index argument.
        if (this.settings.voiceWakeUpOn) {
            return;
        }
        Application.getAomManager().setListeningStatusWithIndex(false, this.settings.rightTouchEnabled);
    }
}
