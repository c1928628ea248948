/*
 * Reacts to a tap on one of the settings screen's rows. Each row passes its SA event and
 * SA.Screen.EARBUDS_SETTINGS to c_2.N, then opens a screen. Kinds 0 and 1 start this app's own
 * activities, and any other kind asks the system to view a voc address.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import logging.Logger2;

/**
 * Rows of the settings screen: kind 0 earbuds software update, kind 1 about earbuds, kind 2
 * diagnostics (the phone's diagnostics app).
 */
public final class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int kind;

    public SettingsItemClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity activity = this.activity;
        // Any kind other than 0 or 1 falls through to the diagnostics branch.
        switch (this.kind) {
            case 0:
                // The log and the c_2.N call come before startActivity, so they run even if the
                // screen then fails to open.
                Logger2.log("Berry_SettingsActivity", "mOnClickItemSoftwareUpdate");
                com.bumptech.glide.c_2.N(SA.Event.UPDATE_EARBUDS_SOFTWARE, SA.Screen.EARBUDS_SETTINGS, null, null);
                activity.startActivity(new Intent(activity, EarbudsSoftwareUpdateActivity.class));
                break;
            case 1:
                Logger2.log("Berry_SettingsActivity", "mOnClickItemAboutEarbuds");
                com.bumptech.glide.c_2.N(SA.Event.ABOUT_EARBUDS, SA.Screen.EARBUDS_SETTINGS, null, null);
                activity.startActivity(new Intent(activity, AboutEarbudsActivity.class));
                break;
            default:
                com.bumptech.glide.c_2.N(SA.Event.DIAGNOSTICS, SA.Screen.EARBUDS_SETTINGS, null, null);
                // Unlike the other rows, this one also writes an SDLog debug entry.
                SDLog.debug("Berry_SettingsActivity", "mOnClickItemDiagnostics", "Diagnostics menu is clicked");
                // Without an app for this address startActivity throws, and only an error is logged.
                try {
                    // This is an implicit ACTION_VIEW intent: the system picks the app that
                    // handles the voc scheme and passes the tab and referer query parameters.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/main?tab=GETHELP&referer=BUDS_PLUGIN")));
                } catch (Exception e) {
                    // The catch takes any Exception, not only a missing handler, so any failure to
                    // start ends here and is not rethrown.
                    SDLog.error("Berry_SettingsActivity", "mOnClickItemDiagnostics", "exception occurred " + e.getMessage());
                }
                break;
        }
    }
}
