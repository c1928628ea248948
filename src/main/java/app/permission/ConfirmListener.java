package app.permission;

/**
 * Told that the user confirmed a dialog; the dialog is already dismissed then.
 */
public interface ConfirmListener {
    void onConfirm();
}
