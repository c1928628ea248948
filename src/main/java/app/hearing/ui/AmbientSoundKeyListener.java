/*
 * Turns accessibility scroll actions into single steps on one of the ambient sound screen's three
 * seek bars, chosen by mode: 0 the left bar, 1 the right bar, anything else the tone bar. Left and
 * right steps are made by clicking the matching plus or minus image, so the change runs through
 * whatever click handler those images carry, while tone steps set the progress directly. The
 * returned boolean tells the accessibility framework whether the action was consumed.
 */
package app.hearing.ui;

import com.samsung.accessory.hearablemgr.module.mainmenu.CustomizeAmbientSoundActivity;

import ui.AccessibilityActionListener;

public final class AmbientSoundKeyListener implements AccessibilityActionListener {

    public final int mode;

    public final CustomizeAmbientSoundActivity activity;

    public AmbientSoundKeyListener(CustomizeAmbientSoundActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // 4096 is the scroll-forward and 8192 the scroll-backward accessibility action
    @Override
    public final boolean onAccessibilityAction(int action) {
        switch (mode) {
            case 0: {
                // A disabled bar returns false for every action, so nothing is clicked and the
                // action stays unhandled.
                boolean enabled = activity.leftSeekBar.isEnabled();
                boolean handled = false;
                if (enabled) {
                    if (action != 4096) {
                        // Any action other than the two scroll actions returns false without
                        // touching the bar.
                        if (action != 8192) {
                            return handled;
                        }
                        activity.leftMinusImage.performClick();
                    } else {
                        activity.leftPlusImage.performClick();
                    }
                    handled = true;
                }
                return handled;
            }
            case 1: {
                boolean enabled = activity.rightSeekBar.isEnabled();
                boolean handled = false;
                if (enabled) {
                    if (action != 4096) {
                        if (action != 8192) {
                            return handled;
                        }
                        activity.rightMinusImage.performClick();
                    } else {
                        activity.rightPlusImage.performClick();
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                boolean enabled = activity.toneSeekBar.isEnabled();
                boolean handled = false;
                if (enabled) {
                    if (action != 4096) {
                        // Tone steps also need ambient sound to be available; otherwise both
                        // directions return false even on an enabled bar.
                        if (action != 8192 || !activity.isAmbientSoundAvailable()) {
                            return handled;
                        }
                        // Clamped at 0: progress 0 stays 0, progress 3 becomes 2.
                        int max = Math.max(0, activity.toneSeekBar.getProgress() - 1);
                        activity.toneSeekBar.setProgress(max);
                    } else {
                        if (!activity.isAmbientSoundAvailable()) {
                            return handled;
                        }
                        // Clamped at the bar's maximum: with max 4, progress 4 stays 4 and
                        // progress 2 becomes 3.
                        int min = Math.min(activity.toneSeekBar.getMax(), activity.toneSeekBar.getProgress() + 1);
                        activity.toneSeekBar.setProgress(min);
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
