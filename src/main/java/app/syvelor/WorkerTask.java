/*
 * A background task with two jobs, chosen by which constructor built it. Type 0 handles a
 * `FotaManager` broadcast intent: it stores the last version-check time, or records the update
 * badge, refreshes the dashboard row and may send the earbuds a background-update-need message.
 * Type 1 opens an insecure RFCOMM connection to a Bluetooth device for a `ConnectionManager`,
 * opens its streams, marks the manager connected and starts a `ReaderThread`. `target` and `data`
 * are typed loosely and cast back in `execute()` according to `taskType`.
 */
package app.syvelor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import applog.AppLog;
import app.accessibility.BerryUtil;
import app.intent.AddressMasker;
import app.core.BackgroundTask;
import app.berry2.FotaConstants;
import app.intent.DeviceUtils;
import berry.dashboard.DashboardHelper;
import appregistry.AppInfo;
import com.samsung.accessory.hearablemgr.Feature;
import common.FeatureFlags;
import fota.FotaFlags;
import checks.Preconditions;
import logging.Logger2;
import app.device.ModeMessage;
import app.view.PreferenceStore;
import app.dashboard.DeviceRecord;
import com.bumptech.glide.e_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.service.FotaManager;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import java.util.ArrayList;

public final class WorkerTask extends BackgroundTask {
    // 0: handles an intent for FotaManager, 1: connects to a Bluetooth device
    public final int taskType;
    /**
     * Holds the `FotaManager` for type 0 or the `ConnectionManager` for type 1.
     */
    public final Object target;
    /**
     * Holds the `Intent` for type 0 or the `BluetoothDevice` for type 1.
     */
    public final Parcelable data;

    /**
     * Connection task: `execute()` connects `connectionManager` to `bluetoothDevice`.
     */
    public WorkerTask(ConnectionManager connectionManager, BluetoothDevice bluetoothDevice) {
        this.taskType = 1;
        this.target = connectionManager;
        this.data = bluetoothDevice;
    }

    @Override
    public final void execute() {
        // Defaults to 1 ("background update needed") and is lowered to 0 only in the badge branch
        // below.
        int backgroundNeed = 1;
        switch (this.taskType) {
            case 0:
                FotaManager fotaManager = (FotaManager) this.target;
                Intent intent = (Intent) this.data;
                if (Preconditions.areEqual(FotaManager.FOTA_CHECKED_DATE_UPDATE, intent.getAction())) {
                    Logger2.log("Berry_WorkerTask", "FOTA_CHECKED_DATE_UPDATE");
                    // If the extra is missing, -1 is stored as the check time.
                    long longExtra = intent.getLongExtra("time", -1L);
                    Logger2.log("Berry_WorkerTask", "FOTA_CHECKED_DATE_UPDATE : time :" + longExtra);
                    Logger2.log("Berry_FotaUtil", "setLastSWVersionCheckTime(): " + longExtra);
                    PreferenceStore.putLong("preference_device_sw_version.last_version_check_time", longExtra, AppInfo.getDeviceId(), false);
                    return;
                }
                if (Preconditions.areEqual(FotaManager.UPDATE_IN_PROGRESS, intent.getAction())) {
                    Logger2.log("Berry_WorkerTask", "UPDATE_IN_PROGRESS");
                    return;
                }
                if (Preconditions.areEqual(FotaManager.FOTA_BADGECOUNT, intent.getAction())) {
                    Logger2.log("Berry_WorkerTask", "FOTA_BADGECOUNT");
                    // A missing extra reads as -1, which every check below treats like any value
                    // other than 1, meaning no update.
                    int intExtra = intent.getIntExtra("badge_count", -1);
                    AppLog.logValue("FOTA_BADGECOUNT : badge_count : ", "Berry_WorkerTask", intExtra);
                    boolean z = intExtra == 1;
                    Logger2.log("Berry_FotaUtil", "setCheckFotaUpdate(): " + z);
                    PreferenceStore.putBoolean("preference_check_fota_update", z, AppInfo.getDeviceId(), false);
                    DeviceUtils.sendBroadcast(Application.instance, new Intent("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_FOTA_CHECK_UPDATE"));
                    // The dashboard row is updated only when flag 80000 is not set.
                    if (!DeviceUtils.isFlagSet(80000)) {
                        Context context = fotaManager.getMContext();
                        String deviceId = AppInfo.getDeviceId();
                        int available = intExtra == 1 ? 1 : 0;
                        Log.i("Berry_DashboardHelper", "updateFotaAvailableByDeviceId() : deviceId = " + AddressMasker.mask(deviceId));
                        ArrayList<DeviceRecord> devicesByDeviceId = DashboardHelper.getDevicesByDeviceId(context, deviceId);
                        // Without a dashboard record for this device id, nothing is written.
                        if (!devicesByDeviceId.isEmpty()) {
                            ContentValues contentValues = new ContentValues();
                            // Only the first matching record is compared, and the update is
                            // applied by device id.
                            DeviceRecord deviceRecord = devicesByDeviceId.get(0);
                            // The row is written only when the stored availability differs, so
                            // repeated badge intents with the same value cause no database update.
                            if (deviceRecord.fotaUpdateAvailable != available) {
                                contentValues.put("fota_update_available", Integer.valueOf(available));
                                Log.i("Berry_DashboardHelper", "updateFotaAvailableByDeviceId() " + deviceRecord.fotaUpdateAvailable + " -> " + available);
                                DashboardHelper.updateDeviceValues(context, deviceId, contentValues, "updateFotaAvailableByDeviceId()");
                            } else {
                                Log.i("Berry_DashboardHelper", "() : state is not changed");
                            }
                        }
                    }
                    // The need message is sent only when background auto-FOTA is enabled, the
                    // terms are accepted and no update is already running.
                    if (FeatureFlags.isEnabled(Feature.BACKGROUND_AUTO_FOTA) && TermsAndConditionsActivity.isAccepted() && !FotaFlags.updating) {
                        int autoStatus = e_2.t();
                        // The value is 1 only when the badge is 1 and the auto status is not 1.
                        // For example, badge 1 with auto status 2 sends 1, while badge 1 with auto
                        // status 1, or badge 0, sends 0.
                        if (autoStatus == 1 || intExtra != 1) {
                            backgroundNeed = 0;
                        }
                        Logger2.log("Berry_WorkerTask", "send FOTA_BACKGROUND_NEED : autoStatus(" + AppLog.autoStatusName(autoStatus) + ")_badge(" + intExtra + ")_" + (backgroundNeed != 0));
                        String tag = FotaConstants.tag;
                        BerryUtil.logEvent(7, "FOTA_BACKGROUND_NEED : autoStatus(" + AppLog.autoStatusName(autoStatus) + ")_badge(" + intExtra + ")_" + (backgroundNeed != 0));
                        Application.coreService.sendSppMessage(new ModeMessage((byte) -75, (byte) backgroundNeed));
                    }
                } else if (Preconditions.areEqual(FotaManager.LAST_UPDATE_INFO, intent.getAction())) {
                    Logger2.log("Berry_WorkerTask", "LAST_UPDATE_INFO");
                    return;
                }
                return;
            default:
                ConnectionManager connectionManager = (ConnectionManager) this.target;
                BluetoothDevice bluetoothDevice = (BluetoothDevice) this.data;
                Logger2.log("Berry_WorkerTask", "connect() : " + AddressMasker.mask(bluetoothDevice.getAddress()));
                int state = connectionManager.state;
                // States 1 and 2 are the values this method sets while connecting and after the
                // streams open. A request for the same device in those states is ignored, while a
                // different device first forces a disconnect.
                if (state == 1 || state == 2) {
                    if (!bluetoothDevice.equals(connectionManager.device)) {
                        Log.e("Berry_WorkerTask", "connect() : Force disconnect");
                        ConnectionManager.forceDisconnect(connectionManager);
                    } else {
                        Log.w("Berry_WorkerTask", "connect() : Already connecting");
                        return;
                    }
                }
                try {
                    // The device is stored before the socket is created because the socket is
                    // built from `connectionManager.device`. State 1 is set before the blocking
                    // connect.
                    connectionManager.device = bluetoothDevice;
                    connectionManager.setState(1);
                    Logger2.log("Berry_WorkerTask", "connect() : connectSocket()");
                    connectionManager.socket = connectionManager.device.createInsecureRfcommSocketToServiceRecord(ConnectionManager.SERVICE_UUID);
                    Logger2.log("Berry_WorkerTask", "connect() : createInsecureRfcommSocketToServiceRecord()_end");
                    BluetoothSocket bluetoothSocket = connectionManager.socket;
                    if (bluetoothSocket != null) {
                        Preconditions.checkParameterNotNull(bluetoothSocket, "mBluetoothSocket");
                        BluetoothSocketConnector connector = new BluetoothSocketConnector();
                        connector.socket = bluetoothSocket;
                        connector.connect2();
                        Logger2.log("Berry_WorkerTask", "connect() : connectSocket()_end");
                        // The streams are assigned before state 2 and before `ReaderThread`
                        // starts, so anything that sees the connected state already finds them
                        // set.
                        connectionManager.inputStream = connectionManager.socket.getInputStream();
                        connectionManager.outputStream = connectionManager.socket.getOutputStream();
                        connectionManager.setState(2);
                        new ReaderThread(connectionManager).start();
                        Logger2.log("Berry_WorkerTask", "connect() : done");
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    Log.e("Berry_WorkerTask", "connect() : Exception : " + th);
                    ConnectionManager.forceDisconnect(connectionManager);
                    return;
                }
        }
    }

    /**
     * Intent task: `execute()` handles the intent's action for `fotaManager`. Both arguments are
     * checked for null first.
     */
    public WorkerTask(Intent intent, FotaManager fotaManager) {
        this.taskType = 0;
        Preconditions.checkParameterNotNull(intent, "$intent");
        Preconditions.checkParameterNotNull(fotaManager, "this$0");
        this.data = intent;
        this.target = fotaManager;
    }
}
