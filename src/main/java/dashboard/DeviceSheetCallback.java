/*
 * Ties the dashboard activity's lifetime to its bottom sheet. BottomSheetBehavior reports state
 * changes here, and once the sheet is hidden the activity finishes.
 */
package dashboard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.samsung.accessory.hearablemgr.module.dashboard.DeviceDashboardBottomSheetActivity;

/** Closes the device dashboard screen once its sheet has been swiped away. */
public final class DeviceSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DeviceDashboardBottomSheetActivity activity;

    public DeviceSheetCallback(DeviceDashboardBottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Other states, such as collapsed or dragging, leave the screen open, and slide offsets
        // are ignored.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            this.activity.finish();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
