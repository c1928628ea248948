/*
 * Stores the automatic-update choice taken from a dialog checkbox. On a click it writes the same
 * integer to two places: the FOTA provider's shared preferences and PreferenceStore. A checked box
 * stores 1 and an unchecked box stores 0. A null holder only logs and changes nothing. The action
 * field selects a switch branch, but both branches run identical steps, so the result depends only
 * on the checkbox state at click time.
 */
package app.home.handlers;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.onboarding.OobeCheckItem;

import applog.AppLog;
import logging.DebugLog;
import app.view.PreferenceStore;
import logging.Logger2;
import app.fotaprovider.FotaProviderApp;

public final class AutoUpdateDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Case 0 and the default branch are identical, so no value of this field changes what is
     * stored.
     */
    public final int action;
    /**
     * May be null. In that case the click only writes a log line.
     */
    public final OobeCheckItem holder;

    public AutoUpdateDialogClickListener(OobeCheckItem oobeCheckItem, int i) {
        this.action = i;
        this.holder = oobeCheckItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        SharedPreferences.Editor edit;
        OobeCheckItem oobeCheckItem = this.holder;
        switch (this.action) {
            case 0:
                if (oobeCheckItem != null) {
                    // Checked maps to the state logged as WIFI_ONLY. The debug line formats code 2
                    // through AppLog, while both stores receive 1, so the logged code and the
                    // stored integer use different numbering.
                    if (oobeCheckItem.checkBox.isChecked()) {
                        Logger2.info("Berry_HomeActivityModel", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                        DebugLog.d("set autoUpdateState to ".concat(AppLog.autoUpdateStateToString(2)));
                        // Mode 0 is Context.MODE_PRIVATE. FotaProviderApp.context must already be
                        // set when the dialog is clicked, or this line throws.
                        SharedPreferences sharedPrefs2 = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                        // If no preferences object is returned, only this store is skipped;
                        // PreferenceStore below is still written.
                        if (sharedPrefs2 != null) {
                            SharedPreferences.Editor edit2 = sharedPrefs2.edit();
                            // The remove and the put go into one editor for the same key, so after
                            // apply the key holds 1.
                            edit2.remove("FOTAPROVIDER_AUTO_UPDATE");
                            edit2.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
                            // apply() commits asynchronously. The in-memory value changes at once,
                            // but the disk write may still be pending when onClick returns.
                            edit2.apply();
                        }
                        // Mirrors the same value under PreferenceStore's own key, so readers of
                        // either store see 1.
                        PreferenceStore.putInt("preference_fota_process.auto_update_state", 1);
                        // Returning here keeps the checked path from falling into the unchecked
                        // writes below.
                        return;
                    }
                    // Unchecked maps to NEVER. The log formats code 1, while 0 is stored in both
                    // places.
                    Logger2.info("Berry_HomeActivityModel", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
                    DebugLog.d("set autoUpdateState to ".concat(AppLog.autoUpdateStateToString(1)));
                    SharedPreferences sharedPrefs3 = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                    if (sharedPrefs3 != null) {
                        edit = sharedPrefs3.edit();
                        edit.remove("FOTAPROVIDER_AUTO_UPDATE");
                        edit.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
                        edit.apply();
                    }
                    PreferenceStore.putInt("preference_fota_process.auto_update_state", 0);
                    return;
                }
                // Null holder: neither store is touched.
                Logger2.info("Berry_HomeActivityModel", "mCheckBoxAutomaticUpdates is null");
                return;
            // Any action other than 0 runs the same steps as case 0.
            default:
                if (oobeCheckItem != null) {
                    if (oobeCheckItem.checkBox.isChecked()) {
                        Logger2.info("Berry_HomeActivityModel", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.WIFI_ONLY)");
                        DebugLog.d("set autoUpdateState to ".concat(AppLog.autoUpdateStateToString(2)));
                        SharedPreferences sharedPrefs4 = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                        if (sharedPrefs4 != null) {
                            SharedPreferences.Editor edit3 = sharedPrefs4.edit();
                            edit3.remove("FOTAPROVIDER_AUTO_UPDATE");
                            edit3.putInt("FOTAPROVIDER_AUTO_UPDATE", 1);
                            edit3.apply();
                        }
                        PreferenceStore.putInt("preference_fota_process.auto_update_state", 1);
                        return;
                    }
                    Logger2.info("Berry_HomeActivityModel", "onClickContinueAutomaticUpdates() : setAutoUpdateState(AutoUpdateState.NEVER)");
                    DebugLog.d("set autoUpdateState to ".concat(AppLog.autoUpdateStateToString(1)));
                    SharedPreferences sharedPrefs5 = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
                    if (sharedPrefs5 != null) {
                        edit = sharedPrefs5.edit();
                        edit.remove("FOTAPROVIDER_AUTO_UPDATE");
                        edit.putInt("FOTAPROVIDER_AUTO_UPDATE", 0);
                        edit.apply();
                    }
                    PreferenceStore.putInt("preference_fota_process.auto_update_state", 0);
                    return;
                }
                // Same null handling as case 0: log only, no writes.
                Logger2.info("Berry_HomeActivityModel", "mCheckBoxAutomaticUpdates is null");
                return;
        }
    }
}
