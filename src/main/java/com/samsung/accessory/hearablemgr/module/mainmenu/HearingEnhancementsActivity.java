/*
 * Settings screen that shows fields of the shared device state object
 * (Application.coreService.deviceInfo) as an ANC-with-one-earbud switch, a sound-balance seek bar
 * and two more switches, each wired to its own listener object. onCreate builds the views and
 * hides rows according to deviceState.extendedRevision. onResume reads the state back into the
 * seek bar and two of the switches, prepares a looping ringtone MediaPlayer and sets the ANC
 * switch's clickability from the input lock. onPause abandons audio focus and frees the player, so
 * each resume and pause pair creates one player and releases it.
 */
package com.samsung.accessory.hearablemgr.module.mainmenu;

import app.R;

import app.fmm.task.FragmentHolder;
import app.hearing.ui.DispatchRunnable;
import app.hearing.ui.HearingAudioFocusListener;
import hearing.HearingClickListener;
import hearing.HearingSwitchListener;
import app.html.SearchUtil;
import app.home.cardui.CheckChangeListener;
import util.DebounceHandler;
import app.intent.DeviceUtils;
import app.onboarding.SwitchClickListener;
import app.settings.EarBudsInfo;

import activity.ConnectionActivity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import callbacks.DelayedAction;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.ui.AccessibilitySeekBarLayout;

import seekbar.SeekBarListener;

import logging.Logger;

import java.io.IOException;

public class HearingEnhancementsActivity extends ConnectionActivity {

    private static final String TAG = "Berry_" + HearingEnhancementsActivity.class.getSimpleName();
    /**
     * Used as the starting pendingValue and as the tick-mark alpha, where 0 makes the tick marks
     * fully transparent.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Created in onResume and released and nulled in onPause. If prepare fails, it stays non-null
     * but unprepared.
     */
    public MediaPlayer ringtonePlayer;
    public AudioManager audioManager;
    public SeslSeekBar soundBalanceSeekBar;
    public AccessibilitySeekBarLayout seekBarLayout;
    /**
     * Wraps a DispatchRunnable with a 200 ms delay. It is built in onCreate before the seek bar
     * listener is attached.
     */
    public DebounceHandler debounceHandler;
    public EarBudsInfo deviceState;
    public SwitchCompat ancWithOneEarbudSwitch, noiseControlsWithOneEarbudSwitch, customizeAmbientSoundSwitch;
    /**
     * Set to true once the search hand-off has been scheduled, so later resumes of the same
     * activity do not schedule it again.
     */
    public boolean fromSearch = false;
    public final HearingAudioFocusListener audioFocusListener = new HearingAudioFocusListener(this);
    public int pendingValue = INITIAL_VALUE;

    @Override
    public final boolean onSupportNavigateUp() {
        c_2.N("1000", "271", null, null);
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Turns progress into a truncated percentage and gives each side twice its share. For example,
     * progress 4 of max 10 gives 40, so left gets (100 - 40) * 2 = 120 and right gets 80, while
     * the midpoint gives 100 and 100.
     */
    public final String getSeekBarDescription() {
        int progress = (int) ((float) soundBalanceSeekBar.getProgress() / soundBalanceSeekBar.getMax() * 100);
        return getString(R.string.seekbar_left_va, (100 - progress) * 2) + ", " + getString(R.string.seekbar_right_va, progress * 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hearing_enhancements);

        deviceState = Application.coreService.deviceInfo;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // the layout is shown only for levels 3 and 4
        int cuurentCamlLevel = deviceState.extendedRevision;
        // The flag is true outside revisions 3 and 4, and true selects GONE. So revision 5 hides
        // this row, while revision 3 or 4 shows it.
        boolean ancWithOneEarBudVisible = !(cuurentCamlLevel >= 3 && cuurentCamlLevel < 5);
        findViewById(R.id.layout_visible_anc_with_one_earbud).setVisibility(ancWithOneEarBudVisible ? View.GONE : View.VISIBLE);
        ancWithOneEarbudSwitch = findViewById(R.id.anc_with_one_earbud_switch);
        ancWithOneEarbudSwitch.setChecked(deviceState.ancWithOneEarbudOn);
        findViewById(R.id.anc_with_one_earbud).setOnClickListener((new SwitchClickListener(12, this)));
        ancWithOneEarbudSwitch.setOnCheckedChangeListener(new CheckChangeListener(1, this));

        // seekbar
        debounceHandler = new DebounceHandler(
                new DispatchRunnable(0, this), 200L);
        soundBalanceSeekBar = (SeslSeekBar) findViewById(R.id.sound_balance_seekbar);
        soundBalanceSeekBar.setProgress(deviceState.soundBalance);
        soundBalanceSeekBar.setMode(8);
        // setAlpha(0) hides the tick marks without removing them from the seek bar.
        soundBalanceSeekBar.getTickMark().setAlpha(INITIAL_VALUE);
        soundBalanceSeekBar.setOnSeekBarChangeListener(new SeekBarListener(3, this));
        seekBarLayout = findViewById(R.id.layout_seekbar);
        // Must come after the seek bar is found and given its progress, because
        // getSeekBarDescription reads it. The description is built from the initial progress.
        seekBarLayout.setContentDescription(getSeekBarDescription());
        seekBarLayout.setOnPerformAccessibilityActionListener(new FragmentHolder(27, this));

        // the layout is shown from level 5 on
        boolean noiseControlsVisible = !(deviceState.extendedRevision < 5);
        // Shown for revision 5 and up, while the ANC row above is shown only for 3 and 4, so the
        // two rows are never visible together.
        findViewById(R.id.layout_visible_noise_controls).setVisibility(noiseControlsVisible ? View.VISIBLE : View.GONE);
        noiseControlsWithOneEarbudSwitch = findViewById(R.id.switch_noise_controls_with_one_earbud);
        noiseControlsWithOneEarbudSwitch.setChecked(deviceState.oneEarbudNoiseControl);
        noiseControlsWithOneEarbudSwitch.setOnCheckedChangeListener(new HearingSwitchListener(this, 0));
        findViewById(R.id.layout_noise_controls_with_one_earbud_switch).setOnClickListener(new HearingClickListener(this, 0));
        findViewById(R.id.layout_noise_controls_with_one_earbud).setOnClickListener(new HearingClickListener(this, 1));

        c_2.N("SET0005", "271", null, null);
        customizeAmbientSoundSwitch = findViewById(R.id.switch_customize_ambient_sound);
        customizeAmbientSoundSwitch.setChecked(deviceState.customizeAmbientOn);
        customizeAmbientSoundSwitch.setOnCheckedChangeListener(new HearingSwitchListener(this, 1));
        findViewById(R.id.layout_customize_ambient_sound_switch).setOnClickListener(new HearingClickListener(this, 2));
        findViewById(R.id.layout_customize_ambient_sound).setOnClickListener(new HearingClickListener(this, 3));

        // onPause uses this reference, so it depends on onCreate having completed.
        audioManager = (AudioManager) Application.instance.getSystemService(Context.AUDIO_SERVICE);
        fromSearch = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Focus is given up on every pause, and the player is released and nulled so that the next
        // onResume starts from a fresh instance.
        audioManager.abandonAudioFocus(audioFocusListener);
        if (ringtonePlayer != null) {
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the three values so that changes made to deviceState while this screen was
        // hidden appear on return. The ANC switch is not refreshed here.
        soundBalanceSeekBar.setProgress(deviceState.soundBalance);
        noiseControlsWithOneEarbudSwitch.setChecked(deviceState.oneEarbudNoiseControl);
        customizeAmbientSoundSwitch.setChecked(deviceState.customizeAmbientOn);
        try {
            ringtonePlayer = new MediaPlayer();
            // getActualDefaultRingtoneUri returns null when no default ringtone is set, so the
            // Settings.System default URI is used as the fallback.
            Uri defaultSound = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            if (defaultSound != null) ringtonePlayer.setDataSource(this, defaultSound);
            else ringtonePlayer.setDataSource(this, Settings.System.DEFAULT_RINGTONE_URI);
            ringtonePlayer.setLooping(true);
            // prepare is synchronous. An IOException from setDataSource or prepare is only
            // printed, and the screen keeps running without a ready player.
            ringtonePlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both branches set both flags, so the switch's clickability follows the lock state on
        // every resume.
        if (DeviceUtils.isInputLocked()) {
            ancWithOneEarbudSwitch.setFocusable(false);
            ancWithOneEarbudSwitch.setClickable(false);
        } else {
            ancWithOneEarbudSwitch.setFocusable(true);
            ancWithOneEarbudSwitch.setClickable(true);
        }
        // The search hand-off runs only on the first resume whose intent carries search data. The
        // flag is set before posting, and the DelayedAction runs after 1000 ms on this thread's
        // looper.
        if (fromSearch || !SearchUtil.checkIntentDataForSearch(getIntent())) {
            Logger.log(TAG, "onResumeBaseFragment: Intent is not from the search Activity");
        } else {
            fromSearch = true;
            new Handler().postDelayed(new DelayedAction(16, this), 1000);
        }
        c_2.Q("271");
    }
}
