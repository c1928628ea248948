/*
 * Turns the head tracking audio effect on or off by writing its enable key to the audio
 * parameters; both calls do nothing until audioManager is set.
 */
package app.audio;

import android.media.AudioManager;

/**
 * Switches the head tracking audio effect through the audio parameters.
 */
public final class AudioEffectController {
    public AudioManager audioManager;

    public void enableEffect() {
        if (this.audioManager != null) {
            this.audioManager.setParameters("g_effect_ixnotro_fx;enable=true");
        }
    }

    public void disableEffect() {
        if (this.audioManager != null) {
            this.audioManager.setParameters("g_effect_ixnotro_fx;enable=false");
        }
    }
}
