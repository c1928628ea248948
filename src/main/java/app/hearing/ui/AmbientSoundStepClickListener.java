/*
 * Click handler for the ambient sound step buttons: mode 0 lowers and mode 1 raises the left seek
 * bar by one, mode 2 lowers and any other mode raises the right bar. Every step happens only while
 * ambient sound is available and is then reported through c_2.N, with one event code for the left
 * side and another for the right.
 */
package app.hearing.ui;

import android.view.View;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.mainmenu.CustomizeAmbientSoundActivity;

public final class AmbientSoundStepClickListener implements View.OnClickListener {

    public final int mode;

    public final CustomizeAmbientSoundActivity activity;

    public AmbientSoundStepClickListener(CustomizeAmbientSoundActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (activity.isAmbientSoundAvailable()) {
                    // Clamped at 0, so progress 0 stays 0; the event is still sent even when the
                    // value did not change.
                    int max = Math.max(0, activity.leftSeekBar.getProgress() - 1);
                    activity.leftSeekBar.setProgress(max);
                    c_2.N("SET2721", "272", null, null);
                }
                break;
            case 1:
                if (activity.isAmbientSoundAvailable()) {
                    // Clamped at getMax(), so a bar already at its maximum stays there.
                    int min = Math.min(activity.leftSeekBar.getMax(), activity.leftSeekBar.getProgress() + 1);
                    activity.leftSeekBar.setProgress(min);
                    c_2.N("SET2721", "272", null, null);
                }
                break;
            case 2:
                if (activity.isAmbientSoundAvailable()) {
                    int max = Math.max(0, activity.rightSeekBar.getProgress() - 1);
                    activity.rightSeekBar.setProgress(max);
                    c_2.N("SET2722", "272", null, null);
                }
                break;
            default:
                if (activity.isAmbientSoundAvailable()) {
                    int min = Math.min(activity.rightSeekBar.getMax(), activity.rightSeekBar.getProgress() + 1);
                    activity.rightSeekBar.setProgress(min);
                    c_2.N("SET2722", "272", null, null);
                }
                break;
        }
    }
}
