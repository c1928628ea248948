package app.installconfirm;

/**
 * The screen that asks the user to confirm installing an earbuds update.
 */
public interface InstallConfirmView {
    /** Closes the screen. */
    void finish();
}
