/*
 * Handles the optional auto-update checkboxes of the base terms step. Mode 0 serves the GW
 * auto-update item and any other mode the device auto-update item. On each change, the state is
 * stored by title in the host's map when the item is expanded in the full terms activity. A
 * ConsentLogTask is then queued for continueToNextStep2 to run, and the agree-all box is
 * refreshed.
 */
package app.terms2;

import android.app.Activity;
import android.util.Log;
import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;

public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final TermsActivityImpl owner;

    public TermsCheckListener(TermsActivityImpl termsActivityImpl, int i) {
        this.mode = i;
        this.owner = termsActivityImpl;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                TermsActivityImpl termsActivityImpl = this.owner;
                DeviceUtils.isFeatureEnabled(80000);
                Activity activity = termsActivityImpl.activity;
                if (activity instanceof TermsAndConditionsActivity) {
                    OobeCheckItem oobeCheckItem = termsActivityImpl.gwAutoUpdateItem;
                    // As in the China listener, only an expanded item records its state in the
                    // map.
                    if (oobeCheckItem.expanded) {
                        Log.i("Berry_TermsAndConditionsActivityImplAbstract", oobeCheckItem.title + ": " + z);
                        termsActivityImpl.controls.getCheckedStates().checkedStates.put(termsActivityImpl.gwAutoUpdateItem.title, Boolean.valueOf(z));
                    }
                }
                // Listener mode 0 queues ConsentLogTask mode 1 and the other mode queues mode 0.
                // One task is queued per change, even if the change is later undone.
                TermsActivityImpl.PENDING_ACTIONS.add(new ConsentLogTask(1, z));
                termsActivityImpl.refreshAgreeAll();
                return;
            default:
                TermsActivityImpl termsActivityImpl2 = this.owner;
                Log.i("Berry_TermsAndConditionsActivityImplAbstract", termsActivityImpl2.autoUpdateItem.title + "on change: " + z + " " + termsActivityImpl2.activity);
                DeviceUtils.isFeatureEnabled(80000);
                Activity activity2 = termsActivityImpl2.activity;
                if (activity2 instanceof TermsAndConditionsActivity) {
                    OobeCheckItem oobeCheckItem2 = termsActivityImpl2.autoUpdateItem;
                    if (oobeCheckItem2.expanded) {
                        Log.i("Berry_TermsAndConditionsActivityImplAbstract", oobeCheckItem2.title + ": " + z);
                        termsActivityImpl2.controls.getCheckedStates().checkedStates.put(termsActivityImpl2.autoUpdateItem.title, Boolean.valueOf(z));
                    }
                }
                // The device auto-update item's changes are logged through ConsentLogTask mode 0.
                TermsActivityImpl.PENDING_ACTIONS.add(new ConsentLogTask(0, z));
                termsActivityImpl2.refreshAgreeAll();
                return;
        }
    }
}
