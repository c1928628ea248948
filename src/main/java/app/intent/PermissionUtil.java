package app.intent;

import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.accessory.hearablemgr.Application;

/**
 * Runtime permission checks of the app.
 */
public final class PermissionUtil {

    /**
     * From API 31 the Bluetooth profiles may only be used with BLUETOOTH_CONNECT granted; below
     * that the install-time Bluetooth permission is enough.
     */
    public static boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        return Application.instance.checkSelfPermission("android.permission.BLUETOOTH_CONNECT")
                == PackageManager.PERMISSION_GRANTED;
    }
}
