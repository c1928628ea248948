/*
 * Reacts to checkbox changes on the two required items of the China terms screen. Mode 0 serves
 * the age item and any other mode the personal-information item. In the full terms activity, and
 * only while the item is expanded, the new state is stored under the item's title in the host's
 * checked-state map, where refreshCheckBoxes reads it back. In every case the agree-all box and
 * the continue button are then recomputed.
 */
package app.terms2;

import android.app.Activity;
import android.util.Log;
import android.widget.CompoundButton;

import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import app.intent.DeviceUtils;
import app.onboarding.OobeCheckItem;

public final class ChinaCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the age item; every other value selects the personal-information item.
     */
    public final int mode;
    public final TermsActivityImplChina owner;

    public ChinaCheckListener(TermsActivityImplChina termsActivityImplChina, int i) {
        this.mode = i;
        this.owner = termsActivityImplChina;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.mode) {
            case 0:
                TermsActivityImplChina termsActivityImplChina = this.owner;
                DeviceUtils.isFeatureEnabled(80000);
                Activity activity = termsActivityImplChina.activity;
                if (activity instanceof TermsAndConditionsActivity) {
                    OobeCheckItem oobeCheckItem = termsActivityImplChina.ageItem;
                    // The state is only recorded while the item is expanded; refreshCheckBoxes
                    // sets expanded to false on every grouped item.
                    if (oobeCheckItem.expanded) {
                        Log.i("Berry_TermsAndConditionsActivityImplChina", oobeCheckItem.title + ": " + z);
                        termsActivityImplChina.controls.getCheckedStates().checkedStates.put(termsActivityImplChina.ageItem.title, Boolean.valueOf(z));
                    }
                }
                // Recomputes the agree-all box from all grouped items, then enables the continue
                // button only when the required boxes are checked.
                termsActivityImplChina.refreshAgreeAll();
                termsActivityImplChina.updateAgreeButton();
                return;
            default:
                TermsActivityImplChina termsActivityImplChina2 = this.owner;
                DeviceUtils.isFeatureEnabled(80000);
                Activity activity2 = termsActivityImplChina2.activity;
                if (activity2 instanceof TermsAndConditionsActivity) {
                    OobeCheckItem oobeCheckItem2 = termsActivityImplChina2.personalInfoItem;
                    // Same rule as the age branch: nothing is stored unless the
                    // personal-information item is expanded.
                    if (oobeCheckItem2.expanded) {
                        Log.i("Berry_TermsAndConditionsActivityImplChina", oobeCheckItem2.title + ": " + z);
                        termsActivityImplChina2.controls.getCheckedStates().checkedStates.put(termsActivityImplChina2.personalInfoItem.title, Boolean.valueOf(z));
                    }
                }
                termsActivityImplChina2.refreshAgreeAll();
                termsActivityImplChina2.updateAgreeButton();
                return;
        }
    }
}
