/*
 * Adjusts the activity's ringtone player on audio focus changes, but only while it is playing:
 * ducking lowers volume to 0.2, a loss pauses it, and a gain restores full volume.
 */
package app.hearing.ui;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;

import applog.AppLog;

public final class HearingAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final HearingEnhancementsActivity activity;

    public HearingAudioFocusListener(HearingEnhancementsActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        AppLog.logIntConcat("onAudioFocusChange : ", "Berry_HearingEnhancementsActivity", focusChange);
        MediaPlayer ringtonePlayer = this.activity.ringtonePlayer;
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            // -3 is a can-duck loss and falls through to the volume drop; -2 and -1 are transient
            // and permanent losses; 1 is a gain, which restores volume but does not restart a
            // paused player.
            if (focusChange != -3) {
                if (focusChange == -2 || focusChange == -1) {
                    this.activity.ringtonePlayer.pause();
                    return;
                } else {
                    if (focusChange != 1) {
                        return;
                    }
                    this.activity.ringtonePlayer.setVolume(1.0f, 1.0f);
                    return;
                }
            }
            this.activity.ringtonePlayer.setVolume(0.2f, 0.2f);
        }
    }
}
