/*
 * An activity base that keeps the required permissions granted through a PermissionChecker.
 * Subclasses and the system callbacks share the one checker created in onCreate. Each resume
 * checks the permissions and requests any that are missing. Results from the system go back to
 * that same checker. Any dialog it is showing is dismissed on pause. Every callback after onCreate
 * requires the checker to be non-null.
 */
package activity;

import app.fmm.task.PermissionChecker;

import checks.Preconditions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import logging.Logger2;

public abstract class PermissionCheckActivity extends BaseActivity {
    public PermissionChecker permissionChecker;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("Berry_PermissionCheckActivity", "onCreate");
        // It is created after super.onCreate so that it exists before onResume, onPause and the
        // permission result arrive, which all check it for null.
        this.permissionChecker = new PermissionChecker(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("Berry_PermissionCheckActivity", "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        PermissionChecker permissionChecker = this.permissionChecker;
        Preconditions.checkNotNull(permissionChecker);
        Logger2.log("Berry_PermissionCheckImpl", "dismissDialog()");
        // The dialog is dismissed on pause so it does not outlive the visible activity; a null
        // field means no dialog is showing.
        Dialog dialog = (AlertDialog) permissionChecker.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger2.log("Berry_PermissionCheckActivity", "onRequestPermissionsResult()");
        PermissionChecker permissionChecker = this.permissionChecker;
        Preconditions.checkNotNull(permissionChecker);
        permissionChecker.handlePermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Berry_PermissionCheckActivity", "onResume");
        PermissionChecker permissionChecker = this.permissionChecker;
        Preconditions.checkNotNull(permissionChecker);
        Logger2.log("Berry_PermissionCheckImpl", "checkPermissionNecessary()");
        // Nothing is requested when every required permission is already held, so a resume after
        // granting does not prompt again.
        if (permissionChecker.hasRequiredPermissions()) {
            return;
        }
        permissionChecker.requestRequiredPermissions();
    }
}
