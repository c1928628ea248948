/*
 * Routes seek bar changes to one of two screens, chosen by whether key is null rather than by
 * kind: the first constructor stores no key and serves the hearing enhancements screen, the second
 * stores a key for the customize ambient sound screen.
 */
package seekbar;

import androidx.appcompat.widget.SeslSeekBar;

import app.device.ConfigMessage;
import app.settings.EarBudsInfo;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.CustomizeAmbientSoundActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;

/**
 * Kind 3: the sound balance of the hearing enhancements screen; the value goes to the earbuds
 * when the user stops moving the bar (debounced). Otherwise, by key: the left and right ambient
 * sound levels and the ambient tone of the customize ambient sound screen, sent with every change.
 */
public final class SeekBarListener implements SeslSeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object activity;
    public final String key;

    public SeekBarListener(int kind, HearingEnhancementsActivity activity) {
        this.kind = kind;
        this.activity = activity;
        this.key = null;
    }

    public SeekBarListener(CustomizeAmbientSoundActivity activity, String key) {
        this.kind = 0;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onProgressChanged(SeslSeekBar seekBar, int progress, boolean fromUser) {
        if (this.key == null) {
            HearingEnhancementsActivity hearing = (HearingEnhancementsActivity) this.activity;
            // Runs for every change, including ones set from code, so the spoken description
            // always follows the bar.
            hearing.seekBarLayout.setContentDescription(hearing.getSeekBarDescription());
            // Only user moves update the balance and restart the debounce; progress set from code
            // is not sent back to the earbuds.
            if (fromUser) {
                hearing.deviceState.soundBalance = progress;
                hearing.pendingValue = progress;
                hearing.debounceHandler.restart();
            }
            return;
        }
        CustomizeAmbientSoundActivity customize = (CustomizeAmbientSoundActivity) this.activity;
        EarBudsInfo settings = customize.settings;
        // Any key other than the two level keys falls through to the ambient tone.
        switch (this.key) {
            case "seek_bar_ambient_level_left":
                settings.customAmbientLevelLeft = progress;
                // Spoken values are one-based: progress 0 reads as "1".
                customize.leftSeekBarLayout.setContentDescription(Integer.toString(progress + 1));
                break;
            case "seek_bar_ambient_level_right":
                settings.customAmbientLevelRight = progress;
                customize.rightSeekBarLayout.setContentDescription(Integer.toString(progress + 1));
                break;
            default:
                settings.customAmbientTone = progress;
                customize.toneSeekBarLayout.setContentDescription(Integer.toString(progress + 1));
                break;
        }
        // One message carries both levels, the tone and the on flag, so every change resends all
        // of them, whichever bar moved.
        Application.coreService.sendSppMessage(new ConfigMessage(settings.customAmbientLevelLeft, settings.customAmbientLevelRight, settings.customAmbientTone, settings.customizeAmbientOn));
    }

    @Override
    public void onStartTrackingTouch(SeslSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeslSeekBar seekBar) {
    }
}
