package setup;

/** The delayed steps of the fragment version of the last setup screen (see AllSetActivityStep). */
public final class AllSetFragmentStep implements Runnable {
    public final YouAreAllSetFragment fragment;
    public final int step;

    public AllSetFragmentStep(YouAreAllSetFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void run() {
        if (step == 0) {
            fragment.doneRequested = true;
        } else {
            fragment.finishSetupWizard();
        }
    }
}
