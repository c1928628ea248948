package setup;

import android.widget.Button;

/**
 * The screen that hosts a terms step (see app.terms2.TermsStep): its buttons, the checked states it
 * keeps by item title, and the notices and details the step's links open.
 */
public interface TermsHost {
    /** The button that agrees and moves on to the next setup screen. */
    Button getContinueButton();

    /** getContinueButton under the name the GDPR, Turkey and global steps use. */
    default Button continueButton() {
        return getContinueButton();
    }

    /** The button that offers to cancel the setup; hidden until a step shows it. */
    Button getStopButton();

    /** Checked states by item title, kept while the screen is recreated. */
    ConsentStates getCheckedStates();

    void openEula();

    void openPrivacyPolicy();

    void openDiagnosticData();

    void openPermissions();

    void showAutoUpdateDetails();

    void showGwAutoUpdateDetails();
}
