// Stand-in for an outside library class under the obfuscated name the project uses: opens the app settings after a permission was refused
package app.permission;

public interface PermissionCallback {
    void openAppSettings();
}
