/*
 * Builds the custom ambient sound screen: an on/off switch, left and right level seek bars with
 * minus and plus images, and a tone seek bar, all seeded from the EarBudsInfo object held by
 * Application.coreService. onCreate must run first, because it binds settings and every view field
 * that refreshControls and setControlsEnabled dereference. onResume then recomputes which controls
 * are usable from the call state, the switch flag and each side's battery. User input from the
 * seek bars, step images and accessibility actions goes to listener objects that each receive this
 * activity. The receiver registered for call, SCO and status actions is unregistered in onDestroy.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.fmm.task.BroadcastDispatcher;

import app.res.ColorRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;

import ui.UiUtil;

import app.intent.DeviceUtils;

import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.AccessibilitySeekBarLayout;

import app.hearing.ui.AmbientSoundKeyListener;

import compat.ReceiverCompat;

public class CustomizeAmbientSoundActivity extends ConnectionActivity {
    /**
     * Points to the same object as Application.coreService.deviceInfo at the moment onCreate ran,
     * so every read below sees that object's current field values rather than a snapshot.
     */
    public EarBudsInfo settings;
    public ConstraintLayout leftLevelLayout;
    public ConstraintLayout rightLevelLayout;
    public SeslSwitchBar switchBar;
    public SeslSeekBar leftSeekBar;
    public SeslSeekBar rightSeekBar;
    public LinearLayout toneLayout;
    public SeslSeekBar toneSeekBar;
    public TextView levelTitle;
    public ImageView leftMinusImage;
    public ImageView leftPlusImage;
    public ImageView rightMinusImage;
    public ImageView rightPlusImage;
    public AccessibilitySeekBarLayout leftSeekBarLayout;
    public AccessibilitySeekBarLayout rightSeekBarLayout;
    public AccessibilitySeekBarLayout toneSeekBarLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    public final BroadcastDispatcher settingsReceiver = new BroadcastDispatcher(19, this);

    /**
     * Reads global state on every call, so the answer can change between calls; a disconnected
     * service or a batteryL of 0 or less gives false, e.g. connected with batteryL 0 still
     * disables the left side.
     */
    public static boolean isLeftEnabled() {
        if (Application.coreService.isConnected()) {
            return Application.coreService.deviceInfo.batteryL > 0;
        }
        return false;
    }

    public static boolean isRightEnabled() {
        if (Application.coreService.isConnected()) {
            return Application.coreService.deviceInfo.batteryR > 0;
        }
        return false;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Passes the same "272" string that onResume passes to c_2.Q.
        c_2.N("1000", "272", null, null);
        finish();
        // finish is requested first; the returned value still comes from the superclass.
        return super.onSupportNavigateUp();
    }

    public final boolean isAmbientSoundAvailable() {
        // Mode 2 short-circuits to true without consulting d_2.h.
        if (settings.noiseControlMode == 2) {
            return true;
        }
        return d_2.h(this);
    }

    /**
     * The title and tone layout follow enabled directly, while each side's level layout also needs
     * that side's battery check, e.g. enabled true with batteryL 0 disables only the left layout.
     */
    public final void setControlsEnabled(boolean enabled) {
        levelTitle.setEnabled(enabled);

        UiUtil.setEnabledRecursive(leftLevelLayout, isLeftEnabled() && enabled);
        UiUtil.setEnabledRecursive(rightLevelLayout, isRightEnabled() && enabled);
        UiUtil.setEnabledRecursive(toneLayout, enabled);

        // Uses the same condition as the recursive disable above, so a disabled side's images are
        // dimmed to 0.4 and an enabled side's are fully opaque.
        leftMinusImage.setAlpha(isLeftEnabled() && enabled ? 1.0f : 0.4f);
        leftPlusImage.setAlpha(isLeftEnabled() && enabled ? 1.0f : 0.4f);
        rightMinusImage.setAlpha(isRightEnabled() && enabled ? 1.0f : 0.4f);
        rightPlusImage.setAlpha(isRightEnabled() && enabled ? 1.0f : 0.4f);
    }

    /**
     * During a call the switch and every control are disabled. Otherwise the switch is enabled and
     * the other controls follow settings.customizeAmbientOn, the same field the switch is initialised
     * from.
     */
    public final void refreshControls() {
        if (DeviceUtils.isCallInProgress()) {
            switchBar.setEnabled(false);
            setControlsEnabled(false);
        } else {
            switchBar.setEnabled(true);
            boolean z = settings.customizeAmbientOn;
            setControlsEnabled(z);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_customize_ambient_sound);
        setToolbar((Toolbar) findViewById(IdRes.toolbar));

        // Must be assigned before the switch and seek bars read their starting values from it
        // below.
        settings = Application.coreService.deviceInfo;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");

        // Registration happens here and is undone in onDestroy, pairing the receiver with this
        // activity's life.
        ReceiverCompat.register(this, settingsReceiver, intentFilter, null, 4);

        levelTitle = (TextView) findViewById(IdRes.text_ambient_sound_level_title);
        leftLevelLayout = (ConstraintLayout) findViewById(IdRes.layout_ambient_sound_level_left);
        rightLevelLayout = (ConstraintLayout) findViewById(IdRes.layout_ambient_sound_level_right);
        toneLayout = (LinearLayout) findViewById(IdRes.layout_ambient_sound_tone);
        switchBar = (SeslSwitchBar) findViewById(IdRes.switch_bar);
        // The switch starts from the same customizeAmbientOn flag that refreshControls uses to
        // enable the other controls.
        switchBar.setChecked(settings.customizeAmbientOn);
        switchBar.a(new listener.SwitchChangeListener(this, 5));

        leftSeekBar = (SeslSeekBar) findViewById(IdRes.seekbar_ambient_sound_left);
        rightSeekBar = (SeslSeekBar) findViewById(IdRes.seekbar_ambient_sound_right);
        leftMinusImage = (ImageView) findViewById(IdRes.image_ambient_sound_left_minus);
        leftPlusImage = (ImageView) findViewById(IdRes.image_ambient_sound_left_plus);
        rightMinusImage = (ImageView) findViewById(IdRes.image_ambient_sound_right_minus);
        rightPlusImage = (ImageView) findViewById(IdRes.image_ambient_sound_right_plus);
        leftSeekBarLayout = (AccessibilitySeekBarLayout) findViewById(IdRes.layout_seekbar_ambient_sound_left);
        rightSeekBarLayout = (AccessibilitySeekBarLayout) findViewById(IdRes.layout_seekbar_ambient_sound_right);

        leftSeekBar.setMode(8);
        rightSeekBar.setMode(8);

        int colorPrimary = getApplication().getColor(ColorRes.progress_tint_color);
        leftSeekBar.setProgressTintList(ColorStateList.valueOf(colorPrimary));
        leftSeekBar.setThumb(getDrawable(DrawableRes.seekbar_thumb_ring));
        rightSeekBar.setProgressTintList(ColorStateList.valueOf(colorPrimary));
        rightSeekBar.setThumb(getDrawable(DrawableRes.seekbar_thumb_ring));

        // Both level bars start at the stored per-side levels, so reopening the screen shows the
        // last saved values.
        leftSeekBar.setProgress(settings.customAmbientLevelLeft);
        rightSeekBar.setProgress(settings.customAmbientLevelRight);

        leftSeekBar.setOnSeekBarChangeListener(new seekbar.SeekBarListener(this, "seek_bar_ambient_level_left"));
        rightSeekBar.setOnSeekBarChangeListener(new seekbar.SeekBarListener(this, "seek_bar_ambient_level_right"));

        // Accessibility text is one-based while the stored level is zero-based, e.g. a stored left
        // level of 2 is described as "3".
        leftSeekBarLayout.setContentDescription(Integer.toString(settings.customAmbientLevelLeft + 1));
        rightSeekBarLayout.setContentDescription(Integer.toString(settings.customAmbientLevelRight + 1));

        // Each image gets the same listener type with a distinct int, 0 to 3 in the order left
        // minus, left plus, right minus, right plus, which is all that tells them apart.
        leftMinusImage.setOnClickListener(new app.hearing.ui.AmbientSoundStepClickListener(this, 0));
        leftPlusImage.setOnClickListener(new app.hearing.ui.AmbientSoundStepClickListener(this, 1));
        rightMinusImage.setOnClickListener(new app.hearing.ui.AmbientSoundStepClickListener(this, 2));
        rightPlusImage.setOnClickListener(new app.hearing.ui.AmbientSoundStepClickListener(this, 3));

        // Left and right accessibility listeners get 0 and 1; the tone layout below gets 2.
        leftSeekBarLayout.setOnPerformAccessibilityActionListener(new AmbientSoundKeyListener(this, 0));
        rightSeekBarLayout.setOnPerformAccessibilityActionListener(new AmbientSoundKeyListener(this, 1));

        toneSeekBar = (SeslSeekBar) findViewById(IdRes.seekbar_ambient_sound_tone);
        // The tone bar starts at the stored customAmbientTone, like the level bars.
        toneSeekBar.setProgress(settings.customAmbientTone);
        toneSeekBar.setMode(8);

        int colorPrimary2 = getApplication().getColor(ColorRes.progress_tint_color);
        toneSeekBar.setProgressTintList(ColorStateList.valueOf(colorPrimary2));
        toneSeekBar.setThumb(getDrawable(DrawableRes.seekbar_thumb_ring));
        toneSeekBar.setOnSeekBarChangeListener(new seekbar.SeekBarListener(this, "seek_bar_ambient_sound_tone"));

        toneSeekBarLayout = (AccessibilitySeekBarLayout) findViewById(IdRes.layout_seekbar_ambient_sound_tone);
        // One-based like the level descriptions, e.g. a stored tone of 0 is described as "1".
        toneSeekBarLayout.setContentDescription(Integer.toString(settings.customAmbientTone + 1));

        toneSeekBarLayout.setOnPerformAccessibilityActionListener(new AmbientSoundKeyListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // Undoes the registration made in onCreate before the superclass tears the activity down.
        unregisterReceiver(settingsReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        c_2.Q("272");
        // Runs on every resume, so a call that started or ended, or a flag changed while the
        // screen was hidden, is reflected when it returns.
        refreshControls();
    }
}
