/*
 * Handles check changes for the three rows of TermsAndConditionsImpl: index 0 is eulaCheckBox, 1
 * is privacyCheckBox and any other index is gwItem. When the host is a TermsAndConditionsActivity
 * and the row is expanded, the new state is saved in the host's checked-state map under the row's
 * title. In every case, agree-all and the Continue button are then recomputed.
 */
package app.terms2;

import android.util.Log;
import android.widget.CompoundButton;

import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class UsaCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    /**
     * Typed as TermsAndConditionsImpl; its eulaCheckBox, privacyCheckBox and gwItem rows are read
     * here.
     */
    public final TermsAndConditionsImpl presenter;

    public UsaCheckedListener(TermsAndConditionsImpl presenter, int i) {
        this.index = i;
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                TermsAndConditionsImpl eulaPresenter = this.presenter;
                // Dereferences the presenter up front, so a null presenter throws
                // NullPointerException here.
                eulaPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                // Only a row that is expanded at toggle time reaches the map. Keys are titles, so
                // two rows with the same title would share one saved value.
                if ((eulaPresenter.activity instanceof TermsAndConditionsActivity) && eulaPresenter.eulaCheckBox.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplUsa", eulaPresenter.eulaCheckBox.title + ": " + isChecked);
                    eulaPresenter.controls.getCheckedStates().checkedStates.put(eulaPresenter.eulaCheckBox.title, Boolean.valueOf(isChecked));
                }
                eulaPresenter.refreshAgreeAll();
                // Runs whether or not the state was saved.
                eulaPresenter.updateContinueButton();
                return;
            case 1:
                TermsAndConditionsImpl privacyPresenter = this.presenter;
                privacyPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                if ((privacyPresenter.activity instanceof TermsAndConditionsActivity) && privacyPresenter.privacyCheckBox.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplUsa", privacyPresenter.privacyCheckBox.title + ": " + isChecked);
                    privacyPresenter.controls.getCheckedStates().checkedStates.put(privacyPresenter.privacyCheckBox.title, Boolean.valueOf(isChecked));
                }
                privacyPresenter.refreshAgreeAll();
                privacyPresenter.updateContinueButton();
                return;
            // Index 2 and any other value act on gwItem.
            default:
                TermsAndConditionsImpl diagnosticPresenter = this.presenter;
                diagnosticPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                if ((diagnosticPresenter.activity instanceof TermsAndConditionsActivity) && diagnosticPresenter.gwItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplUsa", diagnosticPresenter.gwItem.title + ": " + isChecked);
                    diagnosticPresenter.controls.getCheckedStates().checkedStates.put(diagnosticPresenter.gwItem.title, Boolean.valueOf(isChecked));
                }
                diagnosticPresenter.refreshAgreeAll();
                diagnosticPresenter.updateContinueButton();
                return;
        }
    }
}
