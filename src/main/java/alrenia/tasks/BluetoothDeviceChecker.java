package alrenia.tasks;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.common.uhm.DeviceRegistryData;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.buds.helper.BudsHelper;
import app.fmm.task.BroadcastDispatcher;
import app.holder.ReceiverHolder;
import app.intent.AddressMasker;
import app.intent.BitUtil;
import app.intent.DeviceUtils;
import app.intent.WorkerHandler;
import app.syvelor.SyveLorManager;
import app.task.DispatchTask;
import app.view.BluetoothManager;
import appregistry.AppInfo;
import appregistry.DeviceRecord;
import appregistry.ProviderUris;
import applog.AppLog;
import berry.dashboard.DashboardHelper;
import compat.ReceiverCompat;
import logging.Logger2;

/**
 * The device registry of the wearable manager (its Device table, one row per paired wearable):
 * a copy of the rows is kept in {@link #deviceList} and refreshed on the worker whenever the
 * table or a Bluetooth state changes. Record fields: first package_name, second device_name,
 * third device_fixed_name, fourth bt_id, firstCount last_launch, secondCount connected.
 */
public final class BluetoothDeviceChecker {
    private static final String TAG = "Berry_UhmDatabase";
    public static final String ACTION_DB_UPDATED = "com.samsung.accessory.hearablenmgr.core.alrenia.UhmDatabase.ACTION_DB_UPDATED";
    private static final String[] COLUMNS = {"package_name", "device_name", "device_fixed_name", "bt_id", "last_launch", "connected"};
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    public final Context context;
    public final WorkerHandler worker;
    public final Handler handler;
    public final ContentObserver dbObserver;
    public final BroadcastDispatcher receiver;
    /** The LE Audio re-pair watcher's receiver and context. */
    public final ReceiverHolder receiverHolder;
    public volatile ArrayList<DeviceRecord> deviceList = new ArrayList<>();
    /** The LE Audio re-pair watcher: devices being paired again, whose rows are kept while they are unpaired. */
    public final BudsHelper exceptionToIgnoreDeleteDevice;

    public BluetoothDeviceChecker(Context context) {
        this.context = context;
        this.worker = BitUtil.createWorker("uhm_database@" + this);
        this.handler = this.worker;
        this.dbObserver = new DbChangeObserver(this, this.handler, 0);
        try {
            context.getContentResolver().registerContentObserver(ProviderUris.deviceUri, true, this.dbObserver);
        } catch (SecurityException e) {
            Log.e(TAG, "registerContentObserver() : " + e);
        }
        this.receiver = new BroadcastDispatcher(8, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        filter.addAction("com.samsung.accessory.berrymgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.ALIAS_CHANGED");
        filter.addAction("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY");
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        ReceiverCompat.registerReceiver(context, this.receiver, filter, null, 4);
        this.exceptionToIgnoreDeleteDevice = new BudsHelper(context, 0);
        this.receiverHolder = new ReceiverHolder(context, (BroadcastReceiver) exceptionToIgnoreDeleteDevice.tertiary);
        // The first list is loaded on the worker through the application's checker: this one.
        Application.routineReceiverManager = this;
        postUpdateDeviceList(true);
    }

    // ---- reading the table

    /** Rows for the address, or every row for null; empty when the table cannot be read. */
    public static ArrayList getDeviceList(String btId) {
        ArrayList<DeviceRecord> list = new ArrayList<>();
        try (Cursor cursor = Application.instance.getContentResolver().query(ProviderUris.deviceUri, COLUMNS,
                btId == null ? null : "bt_id = ?", btId == null ? null : new String[]{btId}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                DeviceRecord record = new DeviceRecord();
                record.first = cursor.getString(0);
                record.second = cursor.getString(1);
                record.third = cursor.getString(2);
                record.fourth = cursor.getString(3);
                record.firstCount = cursor.isNull(4) ? null : cursor.getInt(4);
                record.secondCount = cursor.isNull(5) ? null : cursor.getInt(5);
                list.add(record);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "getDeviceList() : " + e);
        }
        return list;
    }

    public static ArrayList getDeviceRecords(String btId) {
        return getDeviceList(btId);
    }

    /** Last launched device first, the others in table order. */
    public static void prepareDeviceList(ArrayList list) {
        ArrayList<DeviceRecord> records = list;
        Collections.sort(records, (a, b) -> Integer.compare(launchOrder(b), launchOrder(a)));
    }

    private static int launchOrder(DeviceRecord record) {
        return record.firstCount == null ? 0 : record.firstCount;
    }

    public static void logDeviceList(ArrayList<DeviceRecord> list) {
        for (DeviceRecord record : list) {
            Log.i(TAG, "  " + record.first + ", " + record.second + ", " + AddressMasker.mask(record.fourth)
                    + ", last_launch=" + record.firstCount + ", connected=" + record.secondCount);
        }
    }

    public static void logOperation(String operation) {
        Log.i(TAG, dateFormat.format(new Date()) + " " + operation);
    }

    /** The table changed: registry readers reload it. */
    public static void notifyDbChanged(String reason) {
        logOperation(reason);
        Application.instance.getContentResolver().notifyChange(ProviderUris.deviceUri, null);
    }

    /** A copy of the rows, as getDeviceList gives: the switching snapshot is cleared on destroy. */
    public ArrayList getDevices() {
        return new ArrayList<>(deviceList);
    }

    public ArrayList getRoutines() {
        return deviceList;
    }

    /** The current rows as registry data (package, names, address, last launch, connected). */
    public List<DeviceRegistryData> getDeviceList() {
        ArrayList<DeviceRegistryData> list = new ArrayList<>();
        for (DeviceRecord record : deviceList) {
            list.add(new DeviceRegistryData(record.first, record.second, record.third, record.fourth, record.firstCount, record.secondCount));
        }
        return list;
    }

    /** The row of the address, or null. */
    public DeviceRegistryData getDevice(String btId) {
        for (DeviceRegistryData data : getDeviceList()) {
            if (DeviceUtils.isSameDevice(data.deviceId, btId)) {
                return data;
            }
        }
        return null;
    }

    public DeviceRecord findByAddress(String btId) {
        for (DeviceRecord record : deviceList) {
            if (DeviceUtils.isSameDevice(record.fourth, btId)) {
                return record;
            }
        }
        return null;
    }

    // ---- device names

    /** Rows of this plugin carry its package name. */
    public static boolean isPluginPackageName(String packageName) {
        return AppInfo.PLUGIN_PACKAGE.equals(packageName);
    }

    /** Devices this plugin serves carry the model name in their Bluetooth name. */
    public static boolean isNameMatch(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        String name = BluetoothUtil.getDeviceName(device.getAddress());
        return name != null && name.contains(SyveLorManager.deviceModel.replace('_', ' '));
    }

    public static boolean isSupportedDevice(BluetoothDevice device) {
        return isNameMatch(device);
    }

    public static boolean isSupported(BluetoothDevice device) {
        return isNameMatch(device);
    }

    /** The advanced sound quality settings are offered for the earbuds this plugin serves. */
    public static boolean isAdvancedSoundSupported(BluetoothDevice device) {
        return isSupportedDevice(device);
    }

    /** The automatic update option of the earbuds' software (1001 never, 1002 Wi-Fi only, 1003 also mobile data). */
    public static int getAutoUpdateMode() {
        return Logger2.getAutoUpdateOption(Application.instance.getContentResolver(), 1001);
    }

    // ---- refreshing, all on the worker

    public void postUpdateDeviceList(boolean firstLoad) {
        worker.post(new DeviceListTask(this, firstLoad, 0));
    }

    public void updateDeviceList(boolean firstLoad) {
        postUpdateDeviceList(firstLoad);
    }

    /** After the first list: names and connection states are brought up to date. */
    public static void loadDevices() {
        Application.routineReceiverManager.updateDeviceNames();
    }

    public static void notifyChanged() {
        Application.routineReceiverManager.updateConnectionStates();
    }

    public void syncDevices() {
        updateDeviceNames();
    }

    public void syncProfiles() {
        updateConnectionStates();
    }

    /** Marks the last launched device in the table. */
    public void syncStatus() {
        worker.post(new DispatchTask(7, this));
    }

    public void postUpdateLastLaunchDevice() {
        syncStatus();
    }

    /** Each row takes the name the phone's Bluetooth settings show for its address. */
    public void updateDeviceNames() {
        worker.post(() -> {
            for (DeviceRecord record : deviceList) {
                String name = AddressMasker.getDeviceName(record.fourth);
                if (name != null && !name.equals(record.second)) {
                    new DeviceRegistryTask(record.fourth, 1).run();
                }
            }
        });
    }

    /** Each row of this plugin is marked connected (2) while HFP or A2DP is, else 0. */
    public void updateConnectionStates() {
        worker.post(() -> {
            BluetoothManager manager = Application.bluetoothManager;
            for (DeviceRecord record : deviceList) {
                BluetoothDevice device = BluetoothUtil.getRemoteDevice(record.fourth);
                if (device == null || manager == null || !isPluginPackageName(record.first)) {
                    continue;
                }
                int state = manager.getHeadsetConnectionState(device) == 2 || manager.getA2dpConnectionState(device) == 2 ? 2 : 0;
                updateDeviceConnection(record.fourth, state);
            }
        });
    }

    /** Stores the device's connection state; a change also goes to the dashboard and the host. */
    public static void updateDeviceConnection(String btId, int connected) {
        try {
            Log.i("Berry_UhmDatabase", "updateDeviceConnection() : " + AddressMasker.mask(btId) + ", connected=" + connected);
            ArrayList<DeviceRecord> deviceList = BluetoothDeviceChecker.getDeviceList(btId);
            // Writes only when a record exists and its first entry's secondCount differs.
            // A repeated state therefore causes no update and no broadcasts.
            if (deviceList.size() != 0 && (deviceList.get(0).secondCount == null || deviceList.get(0).secondCount.intValue() != connected)) {
                ContentValues cv = new ContentValues();
                cv.put("connected", Integer.valueOf(connected));
                ContentResolver aProvider = Application.instance.getContentResolver();
                // Below this platform level the dashboard is updated as well, before the
                // database write. It maps 2 to 2 and every other state to 0, and this runs
                // even if the write later fails.
                if (!DeviceUtils.isPlatformVersionAtLeast(80000)) {
                    DashboardHelper.updateConnectionStatus(2 == connected ? 2 : 0, Application.instance, btId);
                }
                int count = -1;
                try {
                    count = aProvider.update(ProviderUris.deviceUri, cv, "bt_id = ?", new String[]{btId});
                    BluetoothDeviceChecker.notifyDbChanged("updateDeviceConnection(" + AddressMasker.mask(btId) + ", " + connected + ")");
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Log.i("Berry_UhmDatabase", "sendUpdateDBRequestIntent()");
                    Intent intent = new Intent();
                    intent.setAction("com.samsung.android.hostmanager.REQUEST_UPDATE_DB");
                    Application.instance.sendBroadcast(intent);
                }
                // CONNECTION_UPDATED is broadcast only when at least one row was changed.
                // The extra keys must match what receivers read, spelling included.
                if (count > 0) {
                    Intent intent2 = new Intent("com.samsung.android.uhm.db.CONNECTION_UPDATED");
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", btId);
                    bundle.putInt("conntected", connected);
                    intent2.putExtras(bundle);
                    Application.instance.sendBroadcast(intent2);
                } else {
                    Log.e("Berry_UhmDatabase", "updateDeviceConnection() : count > 0 == false !!!");
                }
            }
        } catch (Throwable th) {
            AppLog.logError("updateDeviceConnection() : Exception : ", "Berry_UhmDatabase", th);
        }
    }

    /** Deletes the device's rows. */
    public void removeDevice(String btId) {
        worker.post(new DeviceRegistryTask(btId, 0));
    }
}
