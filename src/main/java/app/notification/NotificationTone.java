package app.notification;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.Log;

/**
 * A short beep on the music stream (so it reaches the earbuds): the cue given for a notification
 * when the text-to-speech engine cannot start.
 */
public final class NotificationTone {
    private static final String TAG = "Berry_NotificationCoreService";
    private static final int DURATION_MS = 150;
    private ToneGenerator generator;

    public synchronized void play() {
        try {
            if (generator == null) {
                generator = new ToneGenerator(AudioManager.STREAM_MUSIC, 60);
            }
            generator.startTone(ToneGenerator.TONE_PROP_BEEP, DURATION_MS);
        } catch (RuntimeException e) {
            Log.w(TAG, "tone failed: " + e);
        }
    }

    public synchronized void stop() {
        if (generator != null) {
            generator.stopTone();
            generator.release();
            generator = null;
        }
    }
}
