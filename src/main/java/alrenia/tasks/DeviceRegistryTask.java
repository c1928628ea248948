/*
 * Runs a deferred device-registry operation keyed by a single string. Kind 0 deletes the provider
 * rows whose bt_id matches it, kind 1 copies the Bluetooth system's device name into those rows,
 * and other kinds pass the string to PluginResponseSender. Both database branches mask the address
 * in logs and call notifyDbChanged after a write that does not throw.
 */
package alrenia.tasks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.intent.AddressMasker;
import appregistry.ProviderUris;
import applog.AppLog;
import plugin.PluginResponseSender;

public final class DeviceRegistryTask implements Runnable {
    public final int kind;
    public final String value;

    public DeviceRegistryTask(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String btId = this.value;
                Log.i("Berry_UhmDatabase", "deleteDeviceRegistryData() : " + AddressMasker.mask(btId));
                try {
                    // The selection binds btId as an argument rather than splicing it into SQL;
                    // count may be zero when no row matches, and notifyDbChanged still runs.
                    int count = Application.instance.getContentResolver().delete(ProviderUris.deviceUri, "bt_id = ?", new String[]{btId});
                    Log.i("Berry_UhmDatabase", "deleteDeviceRegistryData() : count=" + count);
                    BluetoothDeviceChecker.notifyDbChanged("deleteDeviceRegistryData(" + AddressMasker.mask(btId) + ")");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.e("Berry_UhmDatabase", "deleteDeviceRegistryData(" + AddressMasker.mask(btId) + ") : failed !!!");
                } catch (Throwable th) {
                    AppLog.logError("deleteDeviceRegistryData() : Exception : ", "Berry_UhmDatabase", th);
                }
                return;
            case 1:
                String btId2 = this.value;
                try {
                    String deviceName = AddressMasker.getDeviceName(btId2);
                    Log.i("Berry_UhmDatabase", "updateDeviceNameFromBtSystem() : " + AddressMasker.mask(btId2) + ", deviceName= " + deviceName);
                    // A null name means nothing is written and no change is announced.
                    if (deviceName != null) {
                        ContentValues cv = new ContentValues();
                        cv.put("device_name", deviceName);
                        ContentResolver aProvider = Application.instance.getContentResolver();
                        // count2 starts at -1, so the log after the inner try shows -1 when update
                        // threw IllegalArgumentException and the notification was skipped.
                        int count2 = -1;
                        try {
                            count2 = aProvider.update(ProviderUris.deviceUri, cv, "bt_id = ?", new String[]{btId2});
                            BluetoothDeviceChecker.notifyDbChanged("updateDeviceNameFromBtSystem(" + AddressMasker.mask(btId2) + ", " + deviceName + ")");
                        } catch (IllegalArgumentException e2) {
                            e2.printStackTrace();
                        }
                        Log.i("Berry_UhmDatabase", "updateDeviceNameFromBtSystem() : count= " + count2);
                    }
                } catch (Throwable th2) {
                    AppLog.logError("updateDeviceNameFromBtSystem() : Exception : ", "Berry_UhmDatabase", th2);
                }
                return;
            default:
                PluginResponseSender.send(this.value);
                return;
        }
    }
}
