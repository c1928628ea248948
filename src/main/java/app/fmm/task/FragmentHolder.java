package app.fmm.task;

import androidx.appcompat.widget.SeslSeekBar;

import com.samsung.accessory.hearablemgr.common.ui.AccessibilitySeekBarLayout;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsUseTouchpadBasicFragment;

import ui.ResourceChangeListener;

/**
 * A screen or fragment with what a callback of it needs, chosen by kind. Kind 4: the tip
 * animation moved to another gesture, which the touchpad tip highlights. Kind 27: accessibility
 * scroll actions step the hearing enhancements sound balance by one.
 */
public final class FragmentHolder implements AccessibilitySeekBarLayout.OnPerformAccessibilityActionListener, ResourceChangeListener {
    public final int kind;
    public final Object fragment;
    public Object host;

    public FragmentHolder(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.host = fragment;
    }

    @Override
    public void onResourceChanged(int index) {
        ((TipsUseTouchpadBasicFragment) this.fragment).setHighlightedTip(index);
    }

    @Override
    public boolean performAction(int action) {
        HearingEnhancementsActivity activity = (HearingEnhancementsActivity) this.fragment;
        SeslSeekBar seekBar = activity.soundBalanceSeekBar;
        int progress = seekBar.getProgress();
        // 4096 is ACTION_SCROLL_FORWARD and 8192 ACTION_SCROLL_BACKWARD.
        if (action == 4096) {
            progress = Math.min(progress + 1, seekBar.getMax());
        } else if (action == 8192) {
            progress = Math.max(progress - 1, 0);
        } else {
            return false;
        }
        seekBar.setProgress(progress);
        activity.deviceState.soundBalance = progress;
        activity.pendingValue = progress;
        activity.debounceHandler.restart();
        activity.seekBarLayout.setContentDescription(activity.getSeekBarDescription());
        return true;
    }
}
