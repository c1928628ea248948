package app.confirm;

/**
 * The screen that asks the user to confirm downloading an earbuds update.
 */
public interface DownloadConfirmView {
    /** Closes the screen. */
    void finish();
}
