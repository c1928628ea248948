/*
 * Routes taps on GDPR terms links to the host's document screens for a GdprTermsPresenter,
 * choosing the target by the action number given at construction.
 */
package app.terms2;

import android.view.View;

import ui.ViewClickListener;

public final class GdprClickListener extends ViewClickListener {
    public final int action;
    public final GdprTermsPresenter presenter;

    @Override
    public final void onViewClick(View view) {
        // 0 opens the EULA, 1 diagnostic data, 2 the privacy policy and any other value
        // permissions, unlike GlobalClickListener, which swaps 1 and 2.
        switch (this.action) {
            case 0:
                this.presenter.controls.openEula();
                return;
            case 1:
                this.presenter.controls.openDiagnosticData();
                return;
            case 2:
                this.presenter.controls.openPrivacyPolicy();
                return;
            default:
                this.presenter.controls.openPermissions();
                return;
        }
    }

    public GdprClickListener(GdprTermsPresenter presenter, int i) {
        this.action = i;
        this.presenter = presenter;
    }
}
