package setup;

import com.samsung.accessory.hearablemgr.module.setupwizard.YouAreAllSetActivity;

/**
 * The delayed steps of the last setup screen: step 0 (after the animation) lets the next earbuds
 * status finish the wizard, step 1 finishes it in any case.
 */
public final class AllSetActivityStep implements Runnable {
    public final YouAreAllSetActivity activity;
    public final int step;

    public AllSetActivityStep(YouAreAllSetActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 0) {
            activity.doneRequested = true;
        } else {
            activity.finishSetupWizard2();
        }
    }
}
