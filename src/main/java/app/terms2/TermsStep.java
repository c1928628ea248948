/*
 * Operations a terms screen implementation provides: its layout id, setup, checkbox refresh and
 * the continue action.
 */
package app.terms2;

import android.os.Bundle;

public interface TermsStep {
    void onClickContinue2();

    void onCreate2(Bundle bundle);

    void refreshCheckBoxes();

    int getLayoutId();
}
