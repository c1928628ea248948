/*
 * Routes taps on the auto-update rows to the host: mode 0 shows the GW auto-update details and any
 * other mode the device auto-update details.
 */
package app.terms2;

import android.view.View;

import ui.ViewClickListener;

public final class TermsClickListener extends ViewClickListener {
    public final int mode;
    public final TermsActivityImpl owner;

    public TermsClickListener(TermsActivityImpl termsActivityImpl, int i) {
        this.mode = i;
        this.owner = termsActivityImpl;
    }

    @Override // ui.ViewClickListener
    public final void onViewClick(View view) {
        switch (this.mode) {
            case 0:
                this.owner.controls.showGwAutoUpdateDetails();
                return;
            default:
                this.owner.controls.showAutoUpdateDetails();
                return;
        }
    }
}
