/*
 * Each listener is bound to one state constant when it is built, and onClick switches on that
 * constant when clicked, reading the device info held by the application's core service. Layout
 * rows go through performClick on their switch, which toggles the switch before its own click
 * listener runs. So a switch's listener sees the new checked state.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.R;
import app.device.DualFlagMessage;
import app.settings.EarBudsInfo;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.FitTestActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.SoundEffectActivity;

/**
 * Rows and switches of the sound effect screen (the states are SoundEffectActivity's STATE_*).
 * A row with a switch taps the switch; a switch applies its new state; the other rows open their
 * screen.
 */
public final class SoundEffectClickListener implements View.OnClickListener {
    public final SoundEffectActivity activity;
    public final int state;

    public SoundEffectClickListener(SoundEffectActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onClick(View view) {
        // Read once per click; only the volume normalization case uses it.
        EarBudsInfo settings = Application.coreService.deviceInfo;
        // Any state that no case matches falls to the default branch, which sets voice boost from
        // its switch.
        switch (this.state) {
            case SoundEffectActivity.STATE_FIT_TEST:
                this.activity.startActivity(new Intent(this.activity, FitTestActivity.class));
                break;
            case SoundEffectActivity.STATE_SPATIAL_AUDIO_LAYOUT:
                switchOf(R.id.switch_360_audio).performClick();
                break;
            case SoundEffectActivity.STATE_SPATIAL_AUDIO_SWITCH:
                this.activity.applySpatialAudio(switchOf(R.id.switch_360_audio).isChecked(), true);
                break;
            case SoundEffectActivity.STATE_VOLUME_NORMALIZATION_LAYOUT:
                switchOf(R.id.switch_volume_normalization).performClick();
                break;
            case SoundEffectActivity.STATE_VOLUME_NORMALIZATION_SWITCH:
                // Voice boost and volume normalization travel in one message.
                settings.volumeNormalizationOn = switchOf(R.id.switch_volume_normalization).isChecked();
                // The new normalization state is stored in the shared device info first, so the
                // message pairs it with the current voice boost value.
                Application.coreService.sendSppMessage(new DualFlagMessage(settings.voiceBoostOn, settings.volumeNormalizationOn));
                break;
            case SoundEffectActivity.STATE_BRIMEREN_LAYOUT:
                // The list screen is started by its class name string, with the activity as the
                // package context.
                this.activity.startActivity(new Intent().setClassName(this.activity, "com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenAppListActivity"));
                break;
            case SoundEffectActivity.STATE_EQUALIZER:
                this.activity.startActivity(new Intent(this.activity, EqualizerActivity.class));
                break;
            case SoundEffectActivity.STATE_VOICE_BOOST_LAYOUT:
                switchOf(R.id.switch_voice_boost).performClick();
                break;
            default:
                this.activity.setVoiceBoost(switchOf(R.id.switch_voice_boost).isChecked());
                break;
        }
    }

    /**
     * Looked up from the activity on every click rather than cached, so it follows the current
     * layout.
     */
    private SwitchCompat switchOf(int id) {
        return (SwitchCompat) this.activity.findViewById(id);
    }
}
