package app.install;

/**
 * State of the install-confirm screen: whether it still waits for the user's choice.
 */
public final class InstallConfirmModel {
    public boolean awaitingUserInput = true;
}
