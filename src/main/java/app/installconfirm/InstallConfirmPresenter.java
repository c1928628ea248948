package app.installconfirm;

import app.install.InstallConfirmModel;

/**
 * Drives an InstallConfirmView: it updates the screen's message with the remaining count, and
 * lets the user's choice through only while the screen still waits for it.
 */
public final class InstallConfirmPresenter {
    public final InstallConfirmView view;
    public final InstallConfirmModel model = new InstallConfirmModel();

    public InstallConfirmPresenter(InstallConfirmView view) {
        this.view = view;
    }

    /** True until the user has confirmed the install; later taps are ignored. */
    public boolean isInstallActionAllowed() {
        return this.model.awaitingUserInput;
    }
}
