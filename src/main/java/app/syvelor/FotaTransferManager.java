/*
 * Holds the FOTA transfer session state for a connected device. It wires itself into three inputs:
 * a listener registered on the core service's SPP channel, a message handler on the main looper
 * wrapped in `fotaClient`, and a broadcast receiver for the debug-dump and device-disconnected
 * actions. `initFotaStatus` resets the session: it cancels any response-wait timer, resets
 * `fotaClient`, clears the dashboard's emergency-FOTA flag and sets `status` to 0.
 * `ResponseTimeout` calls it when a wait expires.
 */
package app.syvelor;

import android.content.IntentFilter;
import android.os.Looper;
import android.util.Log;

import com.samsung.accessory.hearablemgr.Application;

import app.anim.GaltetoMessageHandler;
import app.binary.FotaBinary;
import berry.dashboard.DashboardHelper;
import app.fmm.task.BroadcastDispatcher;
import app.settings.DeviceFotaInfo;
import checks.Preconditions;
import logging.Logger2;
import compat.ReceiverCompat;
import app.fotainfo.InitResult;
import app.support.MultiTypeHolder;

import java.util.Timer;
import java.util.TimerTask;

public final class FotaTransferManager implements Handle {
    public final CoreService coreService;
    public final MultiTypeHolder fotaClient;
    public final BroadcastDispatcher intentReceiver;
    public boolean running;
    public int status;
    public int step;
    /**
     * Pending response-wait task, or null. `initFotaStatus` cancels and clears it, and
     * `ResponseTimeout` clears it itself when it fires.
     */
    public TimerTask responseTimer;
    public FotaBinary transfer;
    public final Timer timer;
    public int mode;
    public long startTime;
    public final FotaHcmMessageHandler coreListener;

    public FotaTransferManager(CoreService mCoreService) {
        Preconditions.checkParameterNotNull(mCoreService, "mCoreService");
        this.coreService = mCoreService;
        this.timer = new Timer();
        this.coreListener = new FotaHcmMessageHandler(0, this);
        Looper mainLooper = Looper.getMainLooper();
        GaltetoMessageHandler galtetoMessageHandler = new GaltetoMessageHandler(this, mainLooper, 8);
        BroadcastDispatcher broadcastDispatcher = new BroadcastDispatcher(7, this);
        this.intentReceiver = broadcastDispatcher;
        // Registers `coreListener`, which was built with this manager, as an SPP listener of the
        // core service.
        mCoreService.addSppListener(this.coreListener);
        this.fotaClient = new MultiTypeHolder(galtetoMessageHandler);
        // The new holder gets the same `reset2()` that `initFotaStatus` applies, so a fresh
        // manager starts from the reset state.
        this.fotaClient.reset2();
        Application application = Application.instance;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA");
        intentFilter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        // `broadcastDispatcher`, created with this manager, receives the two actions above; it is
        // registered on the application instance rather than on a shorter-lived context.
        ReceiverCompat.registerReceiver(application, broadcastDispatcher, intentFilter, null, 4);
    }

    public static InitResult buildInitResult() {
        // Reads the current device FOTA info from the application's core service. Four fields are
        // cast to String, so a non-String value there throws `ClassCastException`.
        DeviceFotaInfo deviceFotaInfo = Application.coreService.deviceFotaInfo;
        return new InitResult((String) deviceFotaInfo.modelName, (String) deviceFotaInfo.deviceId, (String) deviceFotaInfo.softwareVersion, (String) deviceFotaInfo.sku, deviceFotaInfo.deviceType);
    }

    public final void initFotaStatus() {
        Logger2.log("Berry_FotaTransferManager", "initFOTAStatus()");
        // The timer is cancelled first because, left pending, it would later run
        // `ResponseTimeout`, which calls this method again.
        TimerTask timerTask = this.responseTimer;
        if (timerTask != null) {
            timerTask.cancel();
            this.responseTimer = null;
            Log.i("Berry_FotaTransferManager", "killFOTAResponseWaitingTimer");
        }
        MultiTypeHolder multiTypeHolder = this.fotaClient;
        if (multiTypeHolder != null) {
            multiTypeHolder.reset2();
        }
        DashboardHelper.setEmergencyFotaRunning(false);
        this.status = 0;
    }
}
