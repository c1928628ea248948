package app.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads and sets the rendering mode of the head tracking effect. One instance per process.
 */
public final class AudioRouteManager {
    private static AudioRouteManager instance;

    public final AudioManager audioManager;

    private AudioRouteManager(Context context) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AudioRouteManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRouteManager(context);
        }
        return instance;
    }

    /** The current mode, 0 when the audio system reports none. */
    public int getMode() {
        String value = this.audioManager.getParameters("g_effect_ixnotro_fx;mode");
        if (value == null) {
            return 0;
        }
        int at = value.lastIndexOf('=');
        try {
            return Integer.parseInt(value.substring(at + 1).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setMode(int mode) {
        this.audioManager.setParameters("g_effect_ixnotro_fx;mode=" + mode);
    }
}
