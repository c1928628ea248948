/*
 * Routes taps on global terms links to the host's document screens for GlobalTermsPresenter,
 * choosing the target by the action number set at construction.
 */
package app.terms2;

import android.view.View;

import ui.ViewClickListener;

public final class GlobalClickListener extends ViewClickListener {
    public final int action;
    public final GlobalTermsPresenter presenter;

    @Override
    public final void onViewClick(View view) {
        // 0 opens the EULA, 1 the privacy policy, 2 diagnostic data and any other value
        // permissions; the presenter passes 3 for the permission text.
        switch (this.action) {
            case 0:
                this.presenter.controls.openEula();
                return;
            case 1:
                this.presenter.controls.openPrivacyPolicy();
                return;
            case 2:
                this.presenter.controls.openDiagnosticData();
                return;
            default:
                this.presenter.controls.openPermissions();
                return;
        }
    }

    public GlobalClickListener(GlobalTermsPresenter presenter, int i) {
        this.action = i;
        this.presenter = presenter;
    }
}
