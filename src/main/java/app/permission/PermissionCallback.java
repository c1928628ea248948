package app.permission;

/** Told to open the app's settings page after a permission was refused. */
public interface PermissionCallback {
    void openAppSettings();
}
