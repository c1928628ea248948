package app.audio;

import android.content.Context;

/**
 * The rendering mode of the head tracking effect: mode 8 while tracking, else defaultMode, the
 * mode the audio system had on its own.
 */
public final class AudioRouteState {
    public static final Object lock = new Object();

    public Context context;
    public AudioRouteManager routeManager;
    public int defaultMode;

    public void init() {
        synchronized (lock) {
            this.routeManager = AudioRouteManager.getInstance(this.context);
            this.defaultMode = this.routeManager.getMode();
        }
    }

    /** Reads the audio system's mode again, unless the tracking mode is set. */
    public void refresh() {
        synchronized (lock) {
            int mode = this.routeManager.getMode();
            if (mode != 8) {
                this.defaultMode = mode;
            }
        }
    }

    public void applyMode(int mode) {
        synchronized (lock) {
            this.routeManager.setMode(mode);
        }
    }
}
