package hearing;

import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.module.mainmenu.CustomizeAmbientSoundActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.HearingEnhancementsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.NoiseControlsWithOneEarBudActivity;

/**
 * Rows of the hearing enhancements screen. Modes 0 and 2 tap the row's switch (noise controls
 * with one earbud, customize ambient sound); modes 1 and 3 open that setting's own screen.
 */
public final class HearingClickListener implements View.OnClickListener {
    public final HearingEnhancementsActivity activity;
    public final int mode;

    public HearingClickListener(HearingEnhancementsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.noiseControlsWithOneEarbudSwitch.toggle();
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, NoiseControlsWithOneEarBudActivity.class));
                break;
            case 2:
                this.activity.customizeAmbientSoundSwitch.toggle();
                break;
            default:
                this.activity.startActivity(new Intent(this.activity, CustomizeAmbientSoundActivity.class));
                break;
        }
    }
}
