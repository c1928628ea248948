/*
 * Handles check changes for the Turkey variant of GdprTermsPresenter: index 0 serves the EULA row
 * and any other index the diagnostic-data row. A change may be saved in the host's checked-state
 * map under the row's title, and then agree-all and the Continue button are recomputed through
 * updateContinueButtonTurkey.
 */
package app.terms2;

import android.util.Log;
import android.widget.CompoundButton;

import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class TurkeyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    /**
     * Typed as GdprTermsPresenter, since the Turkey screen is that class with a nonzero variant.
     */
    public final GdprTermsPresenter presenter;

    public TurkeyCheckedListener(GdprTermsPresenter presenter, int i) {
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
                // Saving requires a TermsAndConditionsActivity and an expanded row; during a
                // restore the presenter has cleared expanded, so nothing is written back.
                if ((eulaPresenter.activity instanceof TermsAndConditionsActivity) && eulaPresenter.eulaItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplTurkey", eulaPresenter.eulaItem.title + ": " + isChecked);
                    eulaPresenter.controls.getCheckedStates().checkedStates.put(eulaPresenter.eulaItem.title, Boolean.valueOf(isChecked));
                }
                eulaPresenter.refreshAgreeAll();
                // Continue stays tied to the EULA box alone.
                eulaPresenter.updateContinueButtonTurkey();
                return;
            // Index 1, used for the diagnostic row, and any other nonzero value come here.
            default:
                GdprTermsPresenter diagnosticPresenter = this.presenter;
                diagnosticPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                if ((diagnosticPresenter.activity instanceof TermsAndConditionsActivity) && diagnosticPresenter.gwItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplTurkey", diagnosticPresenter.gwItem.title + ": " + isChecked);
                    diagnosticPresenter.controls.getCheckedStates().checkedStates.put(diagnosticPresenter.gwItem.title, Boolean.valueOf(isChecked));
                }
                diagnosticPresenter.refreshAgreeAll();
                diagnosticPresenter.updateContinueButtonTurkey();
                return;
        }
    }
}
