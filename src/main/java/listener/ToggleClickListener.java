package listener;

import android.view.View;

import com.samsung.accessory.hearablemgr.module.advancedfeature.AdvancedFeatureActivity;

/**
 * A tap on a toggle row of the advanced features screen taps its switch: 0 in-ear detection,
 * 1 voice wake-up, 2 ambient sound during calls.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final AdvancedFeatureActivity activity;
    public final int index;

    public ToggleClickListener(AdvancedFeatureActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.inEarDetectionSwitch.toggle();
                break;
            case 1:
                this.activity.welnetixSwitch.toggle();
                break;
            default:
                this.activity.ambientSoundSwitch.toggle();
                break;
        }
    }
}
