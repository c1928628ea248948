/*
 * Click handler for the earbuds software update screen: mode 0, the download and install row,
 * reports an event and opens UserInitEntryActivity; any other mode, the auto update row, opens the
 * auto update settings and then reports its event. Both paths log the click first.
 */
package app.hearing.ui;

import android.content.Intent;
import android.view.View;

import com.welveza.ui.UserInitEntryActivity;
import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.hearablemgr.module.softwareupdate.AutoUpdateSettingActivity;

import logging.DebugLog;
import logging.Logger2;

public final class SoftwareUpdateClickListener implements View.OnClickListener {

    public final int mode;

    public final EarbudsSoftwareUpdateActivity activity;

    public SoftwareUpdateClickListener(EarbudsSoftwareUpdateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                Logger2.log("Berry_EarbudsSoftwareUpdateActivity", "layout_download_install.onClick");
                c_2.N("7000", "700", null, null);
                DebugLog.log("called from activity");
                activity.startActivity(new Intent(activity, UserInitEntryActivity.class));
                // This log line is written once the start request returns, not after the new
                // screen appears.
                Logger2.log("Berry_EarbudsSoftwareUpdateActivity", "send broadcast : SOFTWARE_UPDATE");
                break;
            default:
                Logger2.log("Berry_EarbudsSoftwareUpdateActivity", "layout_auto_update.onClick");
                activity.startActivity(new Intent(activity, AutoUpdateSettingActivity.class));
                c_2.N("SET135", "700", null, null);
                break;
        }
    }
}
