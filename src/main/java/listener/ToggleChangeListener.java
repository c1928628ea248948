package listener;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.advancedfeature.AdvancedFeatureActivity;

/**
 * The switches of the advanced features screen store their setting in the shared device info:
 * 0 in-ear detection, 1 voice wake-up (also sent to the earbuds), 2 ambient sound during calls.
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AdvancedFeatureActivity activity;
    public final int index;

    public ToggleChangeListener(AdvancedFeatureActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.index) {
            case 0:
                this.activity.settings.inEarDetectionOn = isChecked;
                break;
            case 1:
                // A refresh that shows the stored state sends nothing.
                if (this.activity.settings.voiceWakeUpOn != isChecked) {
                    this.activity.setWelnetixWakeUp(isChecked);
                }
                break;
            default:
                this.activity.settings.ambientDuringCallsOn = isChecked;
                break;
        }
    }
}
