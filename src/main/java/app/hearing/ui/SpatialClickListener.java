package app.hearing.ui;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

/**
 * Taps on the spatial audio screen. Kind 0: the animation plays or pauses, and its accessibility
 * text follows. Any other kind: the head tracking row taps its switch.
 */
public class SpatialClickListener implements View.OnClickListener {
    public final SpatialAudioActivity activity;
    public final int kind;

    public SpatialClickListener(SpatialAudioActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.kind == 0) {
            if (this.activity.getAnimationView().B.isAnimating()) {
                this.activity.getAnimationView().B.pauseAnimation();
            } else {
                this.activity.getAnimationView().e();
            }
            this.activity.setAccessibilityEnabled(!this.activity.getAccessibilityEnabled());
            this.activity.updateAnimationAccessibility();
            return;
        }
        if (this.activity.getIxnoTroSwitch() != null) {
            this.activity.getIxnoTroSwitch().toggle();
        }
    }
}
