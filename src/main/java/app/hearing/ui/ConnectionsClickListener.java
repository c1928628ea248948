/*
 * Click handler for the connections screen rows, one behavior per mode. Mode 0 starts an earbuds
 * reset, showing the reset dialog only when the battery is high enough and a low-battery dialog
 * otherwise; modes 1 and 4 forward the tap to the audio and calls switches so tapping a row
 * toggles its switch; mode 2 cancels the activity's current alert dialog; mode 3 opens the system
 * auto switch settings by intent action; any other mode opens the seamless connection screen.
 */
package app.hearing.ui;

import android.content.Intent;
import android.view.View;

import app.settings.EarBudsInfo;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.SeamlessConnectionActivity;

import logging.Logger2;

public final class ConnectionsClickListener implements View.OnClickListener {

    public final int mode;

    public final ConnectionsActivity activity;

    public ConnectionsClickListener(ConnectionsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Integer combined = null;
        switch (mode) {
            case 0: {
                Logger2.log("Berry_ConnectionsActivity", "mOnClickItemReset");
                c_2.N(SA.Event.RESET_EARBUDS, SA.Screen.EARBUDS_SETTINGS, null, null);
                EarBudsInfo earbudsInfo = activity.settings;
                int batteryCombined = earbudsInfo.batteryIntegrated;
                if (batteryCombined != -1) {
                    combined = batteryCombined;
                }
                // Reset needs at least 15% battery; -1 means no combined value is known
                if (combined == null && (earbudsInfo.batteryL >= 15 || earbudsInfo.batteryR >= 15)
                        || combined != null && combined.intValue() >= 15) {
                    // For example combined 40 shows the reset dialog; combined -1 with left 10 and
                    // right 20 also does, since one side is enough; combined -1 with both sides at
                    // 10, or combined 12 whatever the sides hold, shows the low-battery dialog.
                    activity.resetDialog(v);
                } else {
                    activity.batteryLowDialog(v);
                }
                break;
            }
            case 1:
                activity.audioSwitch.performClick();
                break;
            case 2:
                activity.alertDialog.cancel();
                break;
            case 3:
                Logger2.log("Berry_ConnectionsActivity", "mOnClickItemAutoSwitch");
                c_2.N("event8144", "SET801", null, null);
                activity.startActivity(new Intent("com.samsung.settings.AUTOSWITCH_SETTINGS"));
                break;
            case 4:
                activity.callsSwitch.performClick();
                break;
            default:
                Logger2.log("Berry_ConnectionsActivity", "mOnClickItemSeamless");
                activity.startActivity(new Intent(activity, SeamlessConnectionActivity.class));
                break;
        }
    }
}
