/*
 * Handles check changes on the two checkbox rows of the GDPR terms screen in GdprTermsPresenter.
 * Index 0 serves the EULA row and any other index serves the diagnostic-data row. A change may be
 * recorded in the host's checked-state map under the row's title. After that, the presenter
 * recomputes the agree-all box and the Continue button, so both follow every toggle.
 */
package app.terms2;

import android.util.Log;
import android.widget.CompoundButton;

import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class GdprCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set by the presenter when it builds the rows: 0 for the EULA row, 1 for the diagnostic row.
     */
    public final int index;
    public final GdprTermsPresenter presenter;

    public GdprCheckedListener(GdprTermsPresenter presenter, int i) {
        this.index = i;
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                GdprTermsPresenter eulaPresenter = this.presenter;
                eulaPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                // The state is saved only on a TermsAndConditionsActivity and only while the row
                // is expanded, so restores that run with expanded cleared never reach the map.
                if ((eulaPresenter.activity instanceof TermsAndConditionsActivity) && eulaPresenter.eulaItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplGdpr", eulaPresenter.eulaItem.title + ": " + isChecked);
                    eulaPresenter.controls.getCheckedStates().checkedStates.put(eulaPresenter.eulaItem.title, Boolean.valueOf(isChecked));
                }
                // Runs on every change, saved or not, so agree-all and the EULA-gated Continue
                // button match the new state.
                eulaPresenter.refreshAgreeAll();
                eulaPresenter.updateContinueButtonGdpr();
                return;
            // Index 1, used for the diagnostic row, and any other nonzero value land here and act
            // on gwItem.
            default:
                GdprTermsPresenter diagnosticPresenter = this.presenter;
                diagnosticPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                if ((diagnosticPresenter.activity instanceof TermsAndConditionsActivity) && diagnosticPresenter.gwItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplGdpr", diagnosticPresenter.gwItem.title + ": " + isChecked);
                    diagnosticPresenter.controls.getCheckedStates().checkedStates.put(diagnosticPresenter.gwItem.title, Boolean.valueOf(isChecked));
                }
                diagnosticPresenter.refreshAgreeAll();
                diagnosticPresenter.updateContinueButtonGdpr();
                return;
        }
    }
}
