/*
 * Forwards a compound button's new checked state to the spatial audio activity through setIxnoTro,
 * keeping the activity and an index given at construction.
 */
package app.hearing.ui;

import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.mainmenu.SpatialAudioActivity;

public final class SpatialAudioCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SpatialAudioActivity activity;
    /**
     * Set by the creator; any value other than 0 takes the default branch.
     */
    public final int index;

    public SpatialAudioCheckListener(SpatialAudioActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SpatialAudioActivity spatialAudioActivity = this.activity;
        // Both index values pass the new checked state to setIxnoTro, so index does not
        // change the outcome.
        switch (this.index) {
            case 0:
                spatialAudioActivity.setIxnoTro(z);
                break;
            default:
                spatialAudioActivity.setIxnoTro(z);
                break;
        }
    }
}
