/*
 * Handles clicks on three views of NewNotificationActivity, with mode selecting the action. Mode 0
 * flips select all through setSelectAllChecked, mode 1 flips the ignore switch, and any other mode
 * hides the search guide and sends an event.
 */
package app.notification.ui;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.notification.NewNotificationActivity;

public final class NotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final NewNotificationActivity activity;
public NotificationClickListener(NewNotificationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        final NewNotificationActivity self = activity;
        switch (mode){
            case 0:{
                CompoundButton compoundButton = self.mSelectAllSwitch;
                // The new value is the inverse of the switch's current state, so each click
                // toggles it.
                self.setSelectAllChecked(!compoundButton.isChecked());
                return;
            }
            case 1:{
                Log.i("Berry_NotificationActivity", "mIgnoreEnablePanel.onClick");
                CompoundButton compoundButton = self.mIgnoreEnableSwitch;
                boolean isChecked = compoundButton.isChecked();
                SwitchCompat switchCompat2 = self.mIgnoreEnableSwitch;
                // Only the switch state changes here, and any checked-change listener on the
                // switch does the follow-up work.
                switchCompat2.setChecked(!isChecked);
                return;
            }
            default:{
                Log.i("Berry_NotificationActivity", "OnSearchClickListener()");
                View searchGuideView = self.mSearchGuideView;
                // The guide is hidden without checking that it was showing, and the event is sent
                // after.
                searchGuideView.setVisibility(8);
                com.bumptech.glide.c_2.N(SA.Event.INSTANCE.getSEARCH_APP(), "660", null, null);
            }
        }
    }
}
