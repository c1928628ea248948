package listeners;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import com.samsung.accessory.hearablemgr.core.searchable.view.SearchResultActivity;
import com.samsung.accessory.hearablemgr.module.settings.SettingsActivity;

import logging.Logger2;

/**
 * Buttons of the settings screen: kind 0 the search button opens the search screen, kind 1 the
 * reset dialog's cancel button closes it, kind 2 the account row opens the phone's account screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    private static final String ACCOUNT_TYPE = "com.osp.app.signin";

    public final SettingsActivity activity;
    public final int kind;

    public ButtonClickListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivityForResult(new Intent(activity, SearchResultActivity.class), 77);
                break;
            case 1:
                activity.resetAlertDialog.cancel();
                break;
            default:
                Logger2.log("Berry_SettingsActivity", "onClick account");
                Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{ACCOUNT_TYPE}, null, null, null, null);
                // The result goes to the launcher's callback, ResultCallback(4).
                activity.startActivityForResult(intent, activity.activityResultLauncher.requestCode);
                break;
        }
    }
}
