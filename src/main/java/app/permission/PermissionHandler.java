package app.permission;

/**
 * The two ways out of the dialog that asks for a permission the app cannot run without.
 */
public interface PermissionHandler {
    /** Closes the dialog, and the app where the screen requires it. */
    void dismissAndExit();

    /** Opens the app's page in the system settings so the permission can be granted there. */
    void openAppPermissionSettings();
}
