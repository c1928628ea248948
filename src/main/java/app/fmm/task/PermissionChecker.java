package app.fmm.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import res.StringRes;

/**
 * The runtime-permission check of a screen: the permissions the app cannot work without (nearby
 * devices, to talk to the earbuds) are requested while missing, and a refusal shows a dialog that
 * leads to the app's settings or closes the screen.
 */
public final class PermissionChecker {
    public static final int REQUEST_CODE = 0x5050;

    public final Activity activity;
    /** The refusal dialog, while one exists. */
    public AlertDialog dialog;

    public PermissionChecker(Activity activity) {
        this.activity = activity;
    }

    public static String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= 31) {
            return new String[]{"android.permission.BLUETOOTH_CONNECT"};
        }
        return new String[0];
    }

    public boolean hasRequiredPermissions() {
        return getMissingPermissions().isEmpty();
    }

    /** Asks for the missing permissions, unless the refusal dialog is showing. */
    public void requestRequiredPermissions() {
        if (this.dialog != null && this.dialog.isShowing()) {
            return;
        }
        List<String> missing = getMissingPermissions();
        if (!missing.isEmpty()) {
            this.activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** Shows the refusal dialog when any requested permission was denied. */
    public void handlePermissionsResult(String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showDeniedDialog();
                return;
            }
        }
    }

    private List<String> getMissingPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : getRequiredPermissions()) {
            if (this.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void showDeniedDialog() {
        Activity activity = this.activity;
        this.dialog = new AlertDialog.Builder(activity)
                .setTitle(StringRes.required_permissions)
                .setMessage(activity.getString(StringRes.warning_message_for_Runtime_permission, activity.getString(StringRes.app_name)))
                .setCancelable(false)
                .setPositiveButton(StringRes.menu_settings, (d, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(StringRes.cancel, (d, which) -> activity.finish())
                .create();
        this.dialog.show();
    }
}
