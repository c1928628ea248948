/*
 * Builds the screen from deviceState: the switch bar state is set and then checked against its
 * inner state, and a media row is added only when the AUTO_PAUSE_RESUME feature flag is on.
 * onCreate registers callStateReceiver on the activity for two core-service actions, and onDestroy
 * unregisters it there. onResume also registers the same receiver on the application context
 * through BitUtil, and onPause unregisters it from that context. onResume also enables or disables
 * the controls according to setting restrictions and the input lock.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.syvelor.MultiReceiver;

import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import app.R;

import ui.UiUtil;

import app.intent.BitUtil;
import app.intent.DeviceUtils;

import listener.SwitchChangeListener;
import toggle.CheckListener;

import app.onboarding.ActionClickListener;
import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import compat.ReceiverCompat;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;

/**
 * In-ear detection screen. The main switch bar follows deviceState.inEarDetectionOn. An optional media
 * row follows deviceState.inEarForMediaOn. Call and SCO state broadcasts are received while the
 * activity exists.
 */
public class InEarDetectionActivity extends ConnectionActivity {

    private static final String TAG = "Berry_" + InEarDetectionActivity.class.getSimpleName();
    public static final int INITIAL_VALUE = 0;

    public SeslSwitchBar inEarSwitchBar;
    public TextView descriptionText;
    public SwitchCompat inEarForMediaSwitch;
    public ConstraintLayout layoutInEarForMedia;
    public EarBudsInfo deviceState;
    public boolean inEarEnabled = false;

    public final MultiReceiver callStateReceiver = new MultiReceiver(8, this);

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", null, null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_ear_detection);
        deviceState = Application.coreService.deviceInfo;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Log.i(TAG, "initInEarForCalls()");
        inEarSwitchBar = (SeslSwitchBar) findViewById(R.id.switch_bar);
        inEarSwitchBar.setChecked(deviceState.inEarDetectionOn);
        // Sets the inner switch directly only when it differs from the stored value. For example,
        // a stored true with an unchecked inner switch leads to setCheckedInternal(true).
        boolean checked = deviceState.inEarDetectionOn;
        // keep the inner switch in line with the stored state
        if (inEarSwitchBar.u.isChecked() != checked) {
            inEarSwitchBar.setCheckedInternal(checked);
        }
        inEarSwitchBar.a(new SwitchChangeListener(this, 7));
        descriptionText = (TextView) findViewById(R.id.text_description);
        TextView textView = descriptionText;
        // The tablet variant of the description is chosen here, and again on every resume.
        textView.setText(DeviceUtils.isTablet() ? R.string.settings_in_ear_detection_desc_tablet : R.string.settings_in_ear_detection_desc);

        // When the flag is off, layoutInEarForMedia and inEarForMediaSwitch stay null, which is
        // why onResume checks the same flag before touching the switch.
        if (FeatureFlags.isEnabled(Feature.AUTO_PAUSE_RESUME)) {
            // The toolbar title is set only when the media row is shown.
            toolbar.setTitle(R.string.in_ear_detection);
            Log.i(TAG, "initInEarForMedia()");
            layoutInEarForMedia = findViewById(R.id.layout_in_ear_for_media);
            layoutInEarForMedia.setVisibility(View.VISIBLE);
            inEarForMediaSwitch = findViewById(R.id.switch_in_ear_for_media);
            inEarForMediaSwitch.setChecked(deviceState.inEarForMediaOn);
            inEarForMediaSwitch.setOnCheckedChangeListener(new CheckListener(2, this));
            layoutInEarForMedia.setOnClickListener(new ActionClickListener(24, this));
        }

        // Only call state and SCO state updates reach callStateReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CALL_STATE");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SCO_STATE_UPDATED");
        ReceiverCompat.register(this, this.callStateReceiver, intentFilter, null, 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registration, after the superclass teardown.
        unregisterReceiver(this.callStateReceiver);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes the application-context registration made in onResume.
        Application.instance.unregisterReceiver(this.callStateReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered again on every resume, so this matches the onPause unregistration.
        BitUtil.registerReceiver(Application.instance, this.callStateReceiver, 4);
        // A restricted setting disables the switch bar and the description layout, including all
        // of their children.
        UiUtil.setEnabledRecursive(this.inEarSwitchBar, !DeviceUtils.isSettingRestricted());
        UiUtil.setEnabledRecursive(findViewById(R.id.layout_in_ear_desc), !DeviceUtils.isSettingRestricted());
        // The media switch is changed only under the same feature flag, because it exists only
        // then.
        if (DeviceUtils.isInputLocked()) {
            this.inEarSwitchBar.setFocusable(false);
            this.inEarSwitchBar.setClickable(false);
            if (FeatureFlags.isEnabled(Feature.AUTO_PAUSE_RESUME)) {
                this.inEarForMediaSwitch.setFocusable(false);
                this.inEarForMediaSwitch.setClickable(false);
            }
        } else {
            this.inEarSwitchBar.setFocusable(true);
            this.inEarSwitchBar.setClickable(true);
            if (FeatureFlags.isEnabled(Feature.AUTO_PAUSE_RESUME)) {
                this.inEarForMediaSwitch.setFocusable(true);
                this.inEarForMediaSwitch.setClickable(true);
            }
        }
        TextView textView = this.descriptionText;
        // Repeats the onCreate choice, so the text is set again on every resume.
        textView.setText(DeviceUtils.isTablet() ? R.string.settings_in_ear_detection_desc_tablet : R.string.settings_in_ear_detection_desc);
    }
}
