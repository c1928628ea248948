package berry.dashboard;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.dashboard.DashboardContract;
import app.dashboard.DeviceRecord;
import app.fotaprovider.FotaProviderApp;
import app.view.PreferenceStore;
import appregistry.AppInfo;
import devicename.DeviceNames;

/**
 * The wearable device dashboard: its table of devices (a provider of the host app, at
 * {@link DashboardContract#DASHBOARD_URI}), connect and disconnect requests to it, and the
 * software-update state it shows for the earbuds.
 */
public final class DashboardHelper {
    private static final String TAG = "Berry_DashboardHelper";
    public static final String DASHBOARD_PERMISSION = "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION";

    /** Sort order of the dashboard lists: true by time added, false by the dashboard's order. */
    public static boolean isOldSort;
    private static volatile boolean emergencyFotaRunning;

    /** Connection states as the dashboard table stores them. */
    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int DISCONNECTING = 3;

        private ConnectionState() {
        }
    }

    private DashboardHelper() {
    }

    /** The dashboard rows of one device id; empty when there is none or no dashboard. */
    public static ArrayList<DeviceRecord> getDevicesByDeviceId(Context context, String deviceId) {
        return query(context, "device_id=?", new String[]{deviceId});
    }

    private static ArrayList<DeviceRecord> query(Context context, String selection, String[] args) {
        ArrayList<DeviceRecord> list = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(DashboardContract.DASHBOARD_URI, null, selection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                list.add(new DeviceRecord(cursor));
            }
        } catch (Exception e) {
            Log.e(TAG, "query() : " + e);
        }
        return list;
    }

    /** Writes values into the rows of a device id; returns the number of rows changed, -1 on failure. */
    public static int updateByDeviceId(Context context, String deviceId, ContentValues values, String caller) {
        try {
            int count = context.getContentResolver().update(DashboardContract.DASHBOARD_URI, values, "device_id=?", new String[]{deviceId});
            Log.i(TAG, caller + " : updated " + count);
            return count;
        } catch (Exception e) {
            Log.e(TAG, caller + " : " + e);
            return -1;
        }
    }

    /** Same as {@link #updateByDeviceId}. */
    public static int updateDeviceValues(Context context, String deviceId, ContentValues values, String caller) {
        return updateByDeviceId(context, deviceId, values, caller);
    }

    /** Stores a device's new connection state in the dashboard and tells the dashboard's listeners. */
    public static void updateConnectionStatus(int state, Context context, String deviceId) {
        ContentValues values = new ContentValues();
        values.put("connection_status", state);
        updateByDeviceId(context, deviceId, values, "updateConnectionStatus()");
        Intent intent = new Intent("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED");
        intent.putExtra("device_id", deviceId);
        intent.putExtra("connection_status", state);
        context.sendBroadcast(intent, DASHBOARD_PERMISSION);
    }

    /** Copies a device of the app registry into the dashboard table. */
    public static void copyDataFromOldProvider2(Context context, appregistry.DeviceRecord registryDevice) {
        ContentValues values = new ContentValues();
        values.put("package_name", registryDevice.first);
        values.put("device_name", registryDevice.second);
        values.put("model_name", registryDevice.third);
        values.put("device_id", registryDevice.fourth);
        values.put("last_launch", registryDevice.firstCount);
        values.put("connection_status", registryDevice.secondCount);
        try {
            context.getContentResolver().insert(DashboardContract.DASHBOARD_URI, values);
        } catch (Exception e) {
            Log.e(TAG, "copyDataFromOldProvider() : " + e);
        }
    }

    /** The dashboard's connection state of a device; DISCONNECTED when it has no row. */
    public static int getConnectionState(Context context, String deviceId) {
        ArrayList<DeviceRecord> list = getDevicesByDeviceId(context, deviceId);
        return list.isEmpty() ? ConnectionState.DISCONNECTED : list.get(0).connectionState;
    }

    /** The connected devices of the dashboard, each with its preview image. */
    public static ArrayList<DeviceRecord> getConnectedDeviceListWithImage(Context context, String deviceId) {
        ArrayList<DeviceRecord> list = query(context, "connection_status=?", new String[]{String.valueOf(ConnectionState.CONNECTED)});
        // The earbuds themselves always show, even while the dashboard lacks them.
        int index = getBudDevicePositionInList(list, deviceId);
        if (index < 0 && deviceId != null) {
            list.add(0, getLocalDeviceData());
        }
        return list;
    }

    /** Index of the record with the device id, or -1. */
    public static int getBudDevicePositionInList(List<DeviceRecord> list, String deviceId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).deviceId != null && list.get(i).deviceId.equalsIgnoreCase(deviceId)) {
                return i;
            }
        }
        return -1;
    }

    /** A record for the earbuds this app manages, built from the app's own state. */
    public static DeviceRecord getLocalDeviceData() {
        DeviceRecord record = new DeviceRecord();
        String address = AppInfo.getDeviceAddress();
        record.deviceId = address;
        record.address = address;
        record.name = DeviceNames.getDeviceName(address);
        record.packageName = Application.instance.getPackageName();
        record.connectionState = Application.coreService.isConnected() ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        Bitmap bitmap = BitmapFactory.decodeResource(Application.instance.getResources(), HomeActivityModel.getDeviceImageResource(null));
        if (bitmap != null) {
            record.image = imageToByteArray(bitmap);
        }
        return record;
    }

    /** PNG bytes of an image, as the dashboard table stores it. */
    public static byte[] imageToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /** True when the address belongs to a device paired with this phone. */
    public static boolean isBonded(Context context, String address) {
        return BluetoothUtil.getBondedDevice(address) != null;
    }

    /** True when the app that manages the device (this plugin, or another installed one) can take requests. */
    public static boolean isSupportedDashboard(Context context, String packageName) {
        return AppInfo.PLUGIN_PACKAGE.equals(packageName) || Util.isInstalledPackage(packageName);
    }

    /** Asks the dashboard to connect the device. */
    public static void requestConnect(String deviceId) {
        Log.i(TAG, "requestConnect()");
        sendBroadcast(Application.instance, deviceId, "com.samsung.android.wearable.dashboard.action.CONNECT_REQUEST", DASHBOARD_PERMISSION);
    }

    /** Sends a dashboard request about one device, to receivers holding the permission (ExternalRequestReceiver). */
    public static void sendBroadcast(Context context, String deviceId, String action, String permission) {
        Intent intent = new Intent(action);
        intent.putExtra("device_address", deviceId);
        context.sendBroadcast(intent, permission);
    }

    /** Tells the dashboard whether a software update of the earbuds is in progress. */
    public static void sendFotaBroadcast(boolean inProgress) {
        Intent intent = new Intent("com.samsung.android.wearable.dashboard.action.FOTA_PROGRESS");
        intent.putExtra("device_id", AppInfo.getDeviceAddress());
        intent.putExtra("in_progress", inProgress);
        Application.instance.sendBroadcast(intent, DASHBOARD_PERMISSION);
    }

    /** True when the earbuds reported that a software update is available. */
    public static boolean getCheckFotaUpdate2() {
        return PreferenceStore.getBoolean("preference_check_fota_update", AppInfo.getDeviceId(), false);
    }

    public static boolean isEmergencyFotaRunning() {
        return emergencyFotaRunning;
    }

    public static void setEmergencyFotaRunning(boolean running) {
        Log.i(TAG, "setEmergencyFotaRunning() : " + running);
        emergencyFotaRunning = running;
    }

    /** Called when an update has ended: no emergency update runs any more. */
    public static void clearFotaRunning() {
        setEmergencyFotaRunning(false);
    }

    /** Records when the last software update finished. */
    public static void setLastDoneTime2(long timeMillis) {
        PreferenceStore.putLong("preference_fota_process.last_done_time", timeMillis);
    }

    /**
     * The automatic-update setting of the update provider: 0 never, 1 over Wi-Fi, 2 over Wi-Fi or
     * mobile data (Wi-Fi when it was never set).
     */
    public static int getConnectivityStatus() {
        SharedPreferences preferences = FotaProviderApp.context.getSharedPreferences("FOTAPROVIDER_PREFERENCE", 0);
        return preferences.getInt("FOTAPROVIDER_AUTO_UPDATE", 1);
    }

    /**
     * Looks a declared method up, by name and parameter types, in a class loaded through the given
     * loader; null when the class or method is missing.
     */
    public static Method findMethod(ClassLoader classLoader, String className, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = classLoader.loadClass(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e(TAG, "findMethod() : " + e);
            return null;
        }
    }
}
