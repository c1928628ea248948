/*
 * Caches in static fields the outcome of the last update check and the firmware version it was
 * made for. Callers store the outcome with setCheckedResult and record the version with
 * setCheckedVersion. shouldCheckUpdatable then asks for a new check only when no version is
 * recorded or the firmware version from AccessoryInfoAdapter differs from the recorded one.
 */
package com.samsung.accessory.fotaprovider;

import com.welveza.db.file.AccessoryInfoAdapter;
import com.samsung.android.fotaprovider.log.Log;

import java.io.Serializable;

public class UpdateChecker {
    public static final String CALLBACK_KEY_FOR_CONTENT_PROVIDER = "updateCheckerCallback";

    public static final int UPDATE_CHECKING_FAILED = -1;
    public static final int UPDATE_CHECKING_NO_UPDATABLE = 0;
    public static final int UPDATE_CHECKING_UPDATABLE = 1;
    /**
     * Returned by getCheckedResult until a result is stored; it lies outside the -1 to 1 range of
     * the other codes.
     */
    private static final int UPDATE_CHECKING_NOT_CHECKED = Integer.MAX_VALUE;
    private static int checkedResult = UPDATE_CHECKING_NOT_CHECKED;
    private static String checkedVersion;

    public static boolean shouldCheckUpdatable() {
        // This must run before isChangedDeviceVersion, which calls equals on checkedVersion and so
        // needs it non-null.
        if (isInitialCheck()) {
            Log.I("[UpdateChecker] initial check");
            return true;
        }

        if (isChangedDeviceVersion()) {
            return true;
        }

        return false;
    }

    private static boolean isInitialCheck() {
        return checkedVersion == null;
    }

    private static boolean isChangedDeviceVersion() {
        String currentVersion = new AccessoryInfoAdapter().getFirmwareVersion();
        Log.I("[UpdateChecker] checkedVersion: " + checkedVersion + ", currentVersion: " + currentVersion);
        // If the adapter now reports null while a version is recorded, equals gives false and a
        // new check is requested.
        return !checkedVersion.equals(currentVersion);
    }

    public static int getCheckedResult() {
        return checkedResult;
    }

    public static void setCheckedResult(int result) {
        checkedResult = result;
    }

    public static void setCheckedVersion() {
        // Records whatever the adapter reports now; if that is null, the next shouldCheckUpdatable
        // treats the check as initial again.
        checkedVersion = new AccessoryInfoAdapter().getFirmwareVersion();
    }

    public interface UpdateCheckerCallback extends Serializable {
        void onChecked(int result);
    }
}
