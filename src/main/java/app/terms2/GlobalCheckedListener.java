/*
 * Handles check changes on the three rows of GlobalTermsPresenter. Index 0 is the EULA, 1 the
 * privacy notice and any other value diagnostic data. When the host is a
 * TermsAndConditionsActivity and the row is expanded, the new state is stored in the host's
 * checked-state map keyed by the row's title. In every case, agree-all and the Continue button are
 * then recomputed, so the button tracks the EULA-and-privacy rule on each toggle.
 */
package app.terms2;

import android.util.Log;
import android.widget.CompoundButton;

import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

public final class GlobalCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed at construction; the presenter passes 0, 1 and 2.
     */
    public final int index;
    public final GlobalTermsPresenter presenter;

    public GlobalCheckedListener(GlobalTermsPresenter presenter, int i) {
        this.index = i;
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.index) {
            case 0:
                GlobalTermsPresenter eulaPresenter = this.presenter;
                // getClass() dereferences the presenter, so a null presenter fails here with
                // NullPointerException before any state changes.
                eulaPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                // Saving needs both conditions. refreshCheckBoxes clears expanded before it
                // restores, so restored states are not stored a second time.
                if ((eulaPresenter.activity instanceof TermsAndConditionsActivity) && eulaPresenter.eulaItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplGlobal", eulaPresenter.eulaItem.title + ": " + isChecked);
                    eulaPresenter.controls.getCheckedStates().checkedStates.put(eulaPresenter.eulaItem.title, Boolean.valueOf(isChecked));
                }
                eulaPresenter.refreshAgreeAll();
                eulaPresenter.updateContinueButton();
                return;
            // Privacy row; its box is one of the two that gate Continue.
            case 1:
                GlobalTermsPresenter privacyPresenter = this.presenter;
                privacyPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                if ((privacyPresenter.activity instanceof TermsAndConditionsActivity) && privacyPresenter.privacyItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplGlobal", privacyPresenter.privacyItem.title + ": " + isChecked);
                    privacyPresenter.controls.getCheckedStates().checkedStates.put(privacyPresenter.privacyItem.title, Boolean.valueOf(isChecked));
                }
                privacyPresenter.refreshAgreeAll();
                privacyPresenter.updateContinueButton();
                return;
            // Index 2 and any other value act on gwItem, the optional diagnostic row that never
            // affects Continue.
            default:
                GlobalTermsPresenter diagnosticPresenter = this.presenter;
                diagnosticPresenter.getClass();
                DeviceUtils.checkFeature(80000);
                if ((diagnosticPresenter.activity instanceof TermsAndConditionsActivity) && diagnosticPresenter.gwItem.expanded) {
                    Log.i("Berry_TermsAndConditionsActivityImplGlobal", diagnosticPresenter.gwItem.title + ": " + isChecked);
                    diagnosticPresenter.controls.getCheckedStates().checkedStates.put(diagnosticPresenter.gwItem.title, Boolean.valueOf(isChecked));
                }
                diagnosticPresenter.refreshAgreeAll();
                diagnosticPresenter.updateContinueButton();
                return;
        }
    }
}
