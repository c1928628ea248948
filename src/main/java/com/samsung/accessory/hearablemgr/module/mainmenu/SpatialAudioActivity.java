/*
 * Shows the spatial audio settings screen: a switch bar for spatial audio, an optional
 * head-tracking row and switch, a note with a clickable span, and a disclaimer chosen by device
 * type. The settings field is the core service's shared DeviceStatus; enableSpatialAudio and
 * enableIxnoTro write to it, send it through GrvSender and update IxnoTroManager. onCreate builds
 * the views and registers a broadcast receiver, and onDestroy unregisters it. A successful gyro
 * calibration result turns spatial audio on and then syncs the bar with its change listener
 * detached. Each onResume re-applies TalkBack focus rules, the note and the animation's
 * accessibility delegate.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import message.GrvSender;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;
import com.samsung.accessory.hearablemgr.Application;

import base.ActivityHost;
import app.berry2.CalibrationState;
import compat.ReceiverCompat;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import app.core.Util;
import app.ui.mainmenu.AccessibilityDelegate;
import app.ui.mainmenu.ClickListener;
import app.ui.mainmenu.MainMenuClickHandler;
import app.ui.mainmenu.SpatialAudioCheckListener;
import kotlinx.coroutines.c0_2;
import app.listener.SwitchCheckedHandler;
import app.util.AppUtils;
import model.DeviceStatus;
import app.receiver.UiBroadcastReceiver;
import app.galteto.util.IxnoTroManager;
import app.galteto.util.NotificationHelper;
import app.accessibility.BerryUtil;

import java.util.ArrayList;

public final class SpatialAudioActivity extends ActivityHost {
    public static final int REQUEST_GYRO_CALIBRATION = 0;
    private static final String TAG = "Berry_SpatialAudioActivity";

    /**
     * Bound once at construction to the same object the core service holds, so writes through it
     * change the shared status rather than a copy.
     */
    public final DeviceStatus settings = Application.coreService.deviceStatus;

    /**
     * Read only by updateAccessibilityDelegate; onResume resets it to false before each refresh.
     */
    public boolean accessibilityAlternate;

    /**
     * The switch bar, animation and note views are dereferenced without null checks, so the layout
     * must contain them; only the head-tracking layout and switch are null-checked.
     */
    public SeslSwitchBar switchBar;
    public LottieAnimationView animationView;
    public ViewGroup ixnoTroLayout;
    public SwitchCompat ixnoTroSwitch;
    public TextView usingBothNoteText;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppUtils.logDebugCompat(TAG, "onActivityResult() : requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (requestCode == GyroCalibrationActivity.REQUEST_GYRO_CALIBRATION && resultCode == -1) {
            enableSpatialAudio(true);
            setSwitchBarWithoutChangeListener(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.logDebugCompat(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or every lookup below returns null.
        setContentView(LayoutRes.activity_spatial_audio);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        switchBar = findViewById(IdRes.switch_bar);
        SeslSwitchBar seslSwitchBar = switchBar;
        // The stored value is applied before switchChangeListener is handed to the bar on the next
        // step.
        seslSwitchBar.setChecked(settings.spatialAudio);
        SeslSwitchBar seslSwitchBar2 = switchBar;
        seslSwitchBar2.a(switchChangeListener);

        animationView = findViewById(IdRes.lottie_animation);
        LottieAnimationView lottieAnimationView = animationView;
        lottieAnimationView.setOnClickListener(new ClickListener(this, 0));

        ixnoTroLayout = findViewById(IdRes.layout_head_tracking);
        ixnoTroSwitch = findViewById(IdRes.switch_head_tracking);
        usingBothNoteText = findViewById(IdRes.using_both_360_and_UHQ_note_desc);
        // Runs after usingBothNoteText is looked up, since the method dereferences it.
        updateUsingBothNote();

        if (ixnoTroLayout != null) {
            ViewGroup viewGroup = ixnoTroLayout;
            // When the head-tracking feature flag is off, the row is GONE but still gets its click
            // listener below.
            viewGroup.setVisibility(FeatureFlags.isEnabled(Feature.HEAD_TRACKING_ON_OFF) ? View.VISIBLE : View.GONE);

            ViewGroup viewGroup2 = ixnoTroLayout;
            viewGroup2.setOnClickListener(new ClickListener(this, 1));

            SeslSwitchBar seslSwitchBar3 = switchBar;
            boolean isChecked = seslSwitchBar3.b();
            ViewGroup viewGroup3 = ixnoTroLayout;
            if (viewGroup3 != null) {
                c0_2.O(viewGroup3, isChecked);
            }
        }

        // The head-tracking switch starts from settings.ixnoTro, and its listener is attached
        // afterwards.
        if (ixnoTroSwitch != null) {
            SwitchCompat ixnoTroSwitchLocal = this.ixnoTroSwitch;
            ixnoTroSwitchLocal.setChecked(settings.ixnoTro);

            CompoundButton compoundButton = this.ixnoTroSwitch;
            compoundButton.setOnCheckedChangeListener(new SpatialAudioCheckListener(this, 0));
        }

        // Chooses the tablet or phone wording; a layout without this view is tolerated.
        TextView view2 = findViewById(IdRes.text_spatial_audio_disclaimer);
        if (view2 != null) {
            view2.setText(BerryUtil.isTablet() ?
                    StringRes.advanced_spatial_audio_disclaimer_tablet :
                    StringRes.advanced_spatial_audio_disclaimer_phone);
        }

        // Only the spatial audio update action reaches spatialAudioReceiver; the registration here
        // must stay paired with the unregister in onDestroy, since unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        ReceiverCompat.registerReceiver(this, spatialAudioReceiver, intentFilter, null, 4);

        // #TalkBack
        updateAccessibilityDelegate();
    }

    @Override
    public final void onDestroy() {
        AppUtils.logDebugCompat(TAG, "onDestroy()");
        super.onDestroy();
        unregisterReceiver(spatialAudioReceiver);
    }

    @Override
    public final void onResume() {
        AppUtils.logDebugCompat(TAG, "onResume()");
        super.onResume();
        // Checked on every resume, so a TalkBack change made while the screen was in the
        // background takes effect on return.
        if (BerryUtil.isTalkBackEnabled()) {
            SeslSwitchBar seslSwitchBar = switchBar;
            seslSwitchBar.setFocusable(false);
            SeslSwitchBar seslSwitchBar2 = switchBar;
            seslSwitchBar2.setClickable(false);
        } else {
            SeslSwitchBar seslSwitchBar3 = switchBar;
            seslSwitchBar3.setFocusable(true);
            SeslSwitchBar seslSwitchBar4 = switchBar;
            seslSwitchBar4.setClickable(true);
        }
        // Re-evaluated on each resume, not only at creation.
        updateUsingBothNote();

        // #TalkBack
        accessibilityAlternate = false;
        updateAccessibilityDelegate();

        d_2.U0("SET004");
    }

    @Override
    public final boolean onSupportNavigateUp() {
        d_2.T0("1000", "SET004", null, null);
        // finish() is called before the superclass handles navigation, and the superclass result
        // is returned unchanged.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Field initializers run at construction, before onCreate, so both objects exist when onCreate
     * attaches them; setSwitchBarWithoutChangeListener depends on this same instance being in the
     * bar's listener list.
     */
    public final SwitchCheckedHandler switchChangeListener = new SwitchCheckedHandler(this, 8);
    public final UiBroadcastReceiver spatialAudioReceiver = new UiBroadcastReceiver(27, this);

    /**
     * If the check at the top fails, the note is simply hidden; otherwise the string is rebuilt
     * with a click span at index 0 handled by MainMenuClickHandler.
     */
    public final void updateUsingBothNote() {
        if (c0_2.F()) {
            View view = usingBothNoteText;
            view.setVisibility(View.VISIBLE);

            MainMenuClickHandler clickHandler = new MainMenuClickHandler(3, this);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            NotificationHelper helper = new NotificationHelper(
                    Application.context.getString(StringRes.using_both_360_and_UHQ_note_desc), 1);
            helper.addClickSpan(0, clickHandler);
            // The cast throws ClassCastException if helper.spannable is not a SpannableString.
            builder.append((SpannableString) helper.spannable);

            TextView textView = usingBothNoteText;
            textView.setText(builder);

            TextView textView2 = usingBothNoteText;
            // Without a movement method, a TextView does not deliver taps to the click span.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            View view = usingBothNoteText;
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the note first, then writes the flag into the shared status object, sends it and
     * updates IxnoTroManager. The object is Application.coreService.deviceStatus itself, so
     * every holder of it sees the change.
     */
    public final void enableIxnoTro(boolean enabled) {
        AppUtils.logDebugCompat(TAG, "enableIxnoTro() : " + enabled);
        updateUsingBothNote();
        DeviceStatus status = settings;
        // The status object is changed in place and then sent as a whole, so every field it holds
        // goes out, not only ixnoTro.
        status.ixnoTro = enabled;
        GrvSender.sendStatus(status);
        IxnoTroManager.setIxnoTroEnabled(enabled);
        d_2.T0("SET127", "SET004", null, null);
        d_2.d1(enabled ? 1 : 0, "SET48");
    }

    /**
     * Stores and sends the new value, then updates IxnoTroManager. Calibration is stopped
     * only in debuggable builds, only when turning off, and only if a calibration state exists.
     */
    public final void enableSpatialAudio(boolean enabled) {
        Util.logBoolean("enableSpatialAudio() : ", enabled, TAG);
        DeviceStatus status = settings;
        status.spatialAudio = enabled;
        GrvSender.sendStatus(status);
        IxnoTroManager.setSpatialAudioEnabled(enabled);
        d_2.T0("2720", "SET004", null, enabled ? "b" : "a");
        d_2.d1(enabled ? 1 : 0, "2721");

        if (Application.debuggable && !enabled && IxnoTroManager.getCalibrationState() != null) {
            CalibrationState calibrationState = IxnoTroManager.getCalibrationState();
            calibrationState.controller.stop();
        }
    }

    public final void updateAccessibilityDelegate() {
        // Each call installs a new delegate instance: variant 0 when the flag is true, variant 1
        // when it is false.
        if (accessibilityAlternate) {
            LottieAnimationView lottieAnimationView = animationView;
            lottieAnimationView.setAccessibilityDelegate(new AccessibilityDelegate(0));
        } else {
            LottieAnimationView lottieAnimationView2 = animationView;
            lottieAnimationView2.setAccessibilityDelegate(new AccessibilityDelegate(1));
        }
    }

    /**
     * Updates the bar, IxnoTroManager and the "2721" value, but neither writes settings nor
     * sends a status. Callers that need the setting stored call enableSpatialAudio first, as
     * onActivityResult does. The listener is taken out of switchBar.v around setChecked and added
     * back afterwards. If it is not in that list, nothing changes and IllegalStateException is
     * thrown.
     */
    public final void setSwitchBarWithoutChangeListener(boolean checked) {
        Util.logBoolean("setSwitchBarWithoutChangeListener() : ", checked, TAG);
        SeslSwitchBar seslSwitchBar = switchBar;
        ArrayList arrayList = seslSwitchBar.v;
        SwitchCheckedHandler listener = switchChangeListener;
        // Worked case: checked=false in a debuggable build with a calibration state present sets
        // the bar off, disables spatial audio in IxnoTroManager, stops the calibration controller,
        // then restores the listener; settings.spatialAudio itself is left unchanged.
        if (arrayList.contains(listener)) {
            arrayList.remove(listener);
            SeslSwitchBar seslSwitchBar2 = switchBar;
            seslSwitchBar2.setChecked(checked);
            IxnoTroManager.setSpatialAudioEnabled(checked);
            d_2.d1(checked ? 1 : 0, "2721");

            // Uses the same guard as enableSpatialAudio, so turning off through either path stops
            // a running calibration in debuggable builds.
            if (Application.debuggable && !checked && IxnoTroManager.getCalibrationState() != null) {
                CalibrationState calibrationState = IxnoTroManager.getCalibrationState();
                calibrationState.controller.stop();
            }

            SeslSwitchBar seslSwitchBar3 = switchBar;
            // The listener is restored only on this path; the return skips the throw below.
            seslSwitchBar3.a(listener);
            return;
        }
        throw new IllegalStateException("Cannot remove OnSwitchChangeListener");
    }
}
