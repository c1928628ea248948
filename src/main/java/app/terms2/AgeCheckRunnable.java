package app.terms2;

import android.view.View;

import java.util.HashSet;

/**
 * Runs on the UI thread once the account's age is known: the age box of the China terms stays
 * shown and required while the age is under 14; otherwise it is hidden and leaves the agree-all
 * group, and the buttons follow.
 */
public final class AgeCheckRunnable implements Runnable {
    public final TermsActivityImplChina owner;

    public AgeCheckRunnable(TermsActivityImplChina owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TermsActivityImplChina owner = this.owner;
        owner.ageItem.itemView.setVisibility(owner.ageCheckShown ? View.VISIBLE : View.GONE);
        if (owner.agreeAllItem != null && !owner.ageCheckShown) {
            ((HashSet) owner.agreeAllItem.tertiary).remove(owner.ageItem);
        }
        owner.refreshAgreeAll();
        owner.updateAgreeButton();
    }
}
