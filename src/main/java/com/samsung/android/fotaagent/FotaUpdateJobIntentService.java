/*
 * Drives the update agent's session as work queued on the agent's worker. postEvent, post,
 * onReport and awaitResult are the entry points, and each wraps its step in a task for that
 * worker, so the steps run one after another. check stores a newer version found by the server and
 * sets the FUMO status. download fetches that version into DownloadData's file and moves the
 * status on. report sends a result code and the earbuds' current software to the server's
 * heartbeat path. The single instance holds downloadCancelled: callers' threads set it, and
 * download reads it on the worker.
 */
package com.samsung.android.fotaagent;

import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.fotaprovider.AccessoryEventHandler;
import com.samsung.accessory.fotaprovider.AutoUpdateState;
import com.welveza.db.file.AccessoryInfoAdapter;
import com.welveza.ui.progress.XUIProgressActivity;
import com.welveza.ui.progress.XUIProgressMode;
import com.welveza.ui.progress.XUIProgressModel;

import app.fota.FotaConfig;
import app.fotastore.DeviceInfo;
import app.fumo.FumoRequestFactory;
import app.fumo.FumoResponseHandler;
import app.fumo.FumoTransaction;
import app.fumo.PollingInfoHandler;
import app.fumonet.RequestListener;
import app.galteto.util.GaltetoUtils;
import app.intent.DeviceUtils;
import app.log.ShtCoreUtil;
import app.report.FotaRuntime;
import app.request.FumoRequestBase;
import app.store.DeviceInfoStore;
import app.util.MiscUtilsKt;
import database.DownloadData;
import database.FotaDatabase;
import eventtypes.CoreEvent;
import eventtypes.UiEvent;
import events.EventBus;
import events.InitType;
import fota.FotaFlags;
import fota.FotaStage;
import fota.FotaStore;
import fota.agent.FotaActions;
import fota.agent.FotaUpdateTask;
import fotacore.ContextHolder;
import fumo.UpdateEvent;
import logging.DebugLog;
import progress.CopyProgress;
import services.AppServices;
import status.UpdateStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * The update agent's session, run one step after another on the agent's worker: the version check
 * with the update server (asked by the user, or by the polling schedule), the download of the
 * update found, and the report of the earbuds' update result. The screens follow through the
 * update engine's screen events (EventBus.postUi); the copy to the earbuds is InstallController's.
 */
public final class FotaUpdateJobIntentService {
    /**
     * The one session that every static entry works on, so the cancel flag set in post is the same
     * one download polls.
     */
    private static final FotaUpdateJobIntentService instance = new FotaUpdateJobIntentService();
    /** How long the agent waits for the earbuds' update result once the copy is done. */
    private static final long RESULT_WAITING_MILLIS = 10 * 60000L;
    /**
     * Volatile because post sets it on the calling thread while download checks it between reads
     * on the worker.
     */
    private volatile boolean downloadCancelled;

    private FotaUpdateJobIntentService() {
    }

    private static void run(Runnable task) {
        ((FotaFlags) AppServices.instance.value).post(task);
    }

    public static void postEvent(UpdateEvent event) {
        // Polling start goes as a FotaUpdateTask of kind 0. The expiry of the result wait goes as
        // kind 2, the same kind awaitResult posts after its delay. Every other event reaches
        // processEvent.
        switch (event) {
            case INITIALIZE_POLLING:
                run(new FotaUpdateTask(instance, 0));
                return;
            case EXPIRED_UPDATE_RESULT_WAITING_TIME:
                run(new FotaUpdateTask(instance, 2));
                return;
            default:
                run(() -> instance.processEvent(event));
        }
    }

    /** An event of the update engine (EventBus.post). */
    public static void post(CoreEvent event, Object data) {
        // Set at once, not only in onEvent. A running download holds the worker, so the queued
        // onEvent would run only after the download ended. Setting it here stops the read loop at
        // the next buffer.
        if (event == CoreEvent.XEVENT_DL_USER_CANCEL_DOWNLOAD) {
            instance.downloadCancelled = true;
        }
        run(() -> instance.onEvent(event, data));
    }

    /** The earbuds' update result is stored (FotaRuntime): it goes to the server, and the request ends. */
    public static void onReport() {
        run(new FotaUpdateTask(instance, 1));
    }

    /** The copy is done: the earbuds now install it; their result is awaited so long. */
    public static void awaitResult() {
        // The stored report gets update state 60 before the wait starts. The delayed kind 2 task
        // is the same one postEvent queues for EXPIRED_UPDATE_RESULT_WAITING_TIME.
        DeviceInfoStore report = new DeviceInfoStore(8);
        report.updateState = 60;
        DeviceInfoStore.saveReport(report);
        ((FotaFlags) AppServices.instance.value).postDelayed(new FotaUpdateTask(instance, 2), RESULT_WAITING_MILLIS);
    }

    public void processEvent(UpdateEvent event) {
        DebugLog.debug("processEvent : " + event);
        switch (event) {
            case INITIALIZE_POLLING:
                check(false);
                return;
            case CHECK_CURRENT_STATUS:
                // check leaves status 200 after storing a newer version, and download returns to
                // 200 when it fails. In that case, with auto update allowed, the free space check
                // runs. Status 40, which download sets on success, or 250 shows the default dialog
                // instead.
                int status = FotaDatabase.getFumoStatus();
                if (status == 200 && isAutoUpdateAllowed()) {
                    ShtCoreUtil.checkFirmwareSpace();
                } else if (status == 40 || status == 250) {
                    GaltetoUtils.showDefaultDialog();
                }
                return;
            case FOTA_REQUEST_COMPLETE:
                // Ends a request: the progress screen, the download state, the stored status, the
                // updating and copying flags and the badge are reset.
                XUIProgressModel.getInstance().update(XUIProgressMode.NONE, 0);
                MiscUtilsKt.cleanUpDownloadState();
                UpdateStatus.clearStatus();
                FotaFlags.updating = false;
                CopyProgress.setCopying(false);
                sendBadgeCount(0);
                return;
            default:
                // Any other event is reported as a failure with code 470.
                MiscUtilsKt.reportFumoFailure("470");
        }
    }

    private void onEvent(CoreEvent event, Object data) {
        DebugLog.debug("onEvent : " + event + " " + data);
        switch (event) {
            case XEVENT_DM_CONNECT:
                // After a Bluetooth reconnection, the result stored under report_result is sent,
                // or -1 when none is stored. Null data sends the stored error code and clears the
                // pending report. Any other init type runs a user check.
                if (data == InitType.INIT_TYPE_BT_RECONNECTION) {
                    report(String.valueOf(context().getSharedPreferences(DeviceInfoStore.PREFERENCES, 0).getInt("report_result", -1)));
                    FotaRuntime.instance.active = false;
                } else if (data == null) {
                    report(FotaDatabase.getErrorCode());
                    FotaDatabase.setReportPending(false);
                    FotaDatabase.resetUpdateState();
                } else {
                    check(true);
                }
                return;
            case XEVENT_DL_CONNECT:
                download();
                return;
            case XEVENT_DL_USER_CANCEL_DOWNLOAD:
                this.downloadCancelled = true;
                FotaStore.setStates(0, 0);
                return;
            case XEVENT_DL_DEVICE_FAIL_DOWNLOAD:
                report(String.valueOf(data));
                UpdateStatus.clearStatus();
                return;
            default:
                FotaStore.setStates(0, 0);
        }
    }

    private static Context context() {
        return ContextHolder.appContext;
    }

    /**
     * Asks the server for the latest software of the earbuds' model and compares it with theirs. A
     * newer one is offered to the user on the download screen, or, from polling with auto update
     * allowed on this network, downloaded without asking.
     */
    private void check(boolean user) {
        // A null service still lets initializeDeviceInfo read the earbuds. False means they are
        // not connected or have no identity yet, and only a user check shows an error for it.
        if (!FotaRegisterJobIntentService.initializeDeviceInfo(null, FotaStage.BACKGROUND)) {
            if (user) {
                MiscUtilsKt.handleErrorState(null);
            }
            return;
        }
        PollingInfoHandler.PollingInfo info = null;
        // An unregistered device counts as not reached, like a server error, so no polling request
        // is sent for it.
        boolean reached = FotaDatabase.isRegistered();
        if (reached) {
            PollingInfoHandler transaction = (PollingInfoHandler) RequestListener.send(new FumoRequestFactory(1));
            reached = !transaction.isServerError();
            info = transaction.pollingInfo;
        }
        if (!reached) {
            if (user) {
                EventBus.postUi(UiEvent.XUI_DM_CONNECTION_FAILED, null);
            }
            return;
        }
        // From here on the server has answered. The checked date is broadcast and the next poll is
        // scheduled, whether or not an update exists.
        DeviceUtils.sendBroadcast(context(), new Intent(FotaActions.checkedDateAction).putExtra("time", System.currentTimeMillis()));
        MiscUtilsKt.scheduleNextPolling();
        MiscUtilsKt.startPollingTimer(context());
        String current = new DeviceInfoStore(8).info.firmwareVersion;
        // Versions compare as strings, character by character: latest "2.1" against current "2.0"
        // gives a positive result, so newer is true. Missing polling info is never newer.
        boolean newer = info != null && info.version.compareTo(current) > 0;
        DebugLog.debug("current " + current + ", latest " + (info == null ? null : info.version));
        sendBadgeCount(newer ? 1 : 0);
        if (!newer) {
            if (user) {
                EventBus.postUi(UiEvent.XUI_DM_NO_UPDATE, null);
            }
            return;
        }
        // download later uses the URL and size stored here. Status 200 marks the found update for
        // CHECK_CURRENT_STATUS.
        FotaDatabase.setUpdate(info.version, info.url);
        FotaStore.setObjectSize(info.size);
        FotaDatabase.setFumoStatus(200);
        // A user check asks for confirmation. A polling check goes on to the space check only when
        // auto update is allowed; otherwise it just leaves status 200.
        if (user) {
            EventBus.postUi(UiEvent.XUI_DL_DOWNLOAD_START_CONFIRM, null);
        } else if (isAutoUpdateAllowed()) {
            ShtCoreUtil.checkFirmwareSpace();
        }
    }

    /** Auto update is on, over Wi-Fi only while Wi-Fi is connected. */
    private static boolean isAutoUpdateAllowed() {
        AutoUpdateState state = AccessoryEventHandler.getInstance().getAutoUpdateState();
        // && binds tighter than ||, so WIFI_AND_MOBILE always allows, WIFI_ONLY allows only with
        // Wi-Fi connected, and any other state never does.
        return state == AutoUpdateState.WIFI_AND_MOBILE || state == AutoUpdateState.WIFI_ONLY && ShtCoreUtil.isWifiConnected(context());
    }

    private static void sendBadgeCount(int count) {
        DeviceUtils.sendBroadcast(context(), new Intent(FotaActions.badgeCountAction).putExtra("badge_count", count));
    }

    /** Downloads the update found, with its progress shown; then the install is offered. */
    private void download() {
        // Cleared first so that a cancel left from an earlier download does not stop this one at
        // once.
        this.downloadCancelled = false;
        FotaDatabase.setFumoStatus(30);
        XUIProgressModel.getInstance().update(XUIProgressMode.DOWNLOAD, 0);
        showProgress();
        File file = DownloadData.file();
        long size = FotaStore.objectSize();
        long done = 0;
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = RequestListener.open(FotaDatabase.getDownloadUrl());
            if (connection.getResponseCode() == 200) {
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // The loop stops on cancel, or when read returns 0 or -1 at the end of the
                    // stream.
                    for (int n; !this.downloadCancelled && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Percent of the stored size: 4096 of 16384 bytes gives 25. A stored size
                        // of 0 shows 0.
                        XUIProgressModel.getInstance().update(XUIProgressMode.DOWNLOAD, size > 0 ? (int) (done * 100 / size) : 0);
                    }
                }
            }
        } catch (Exception e) {
            // An error is only logged; the bytes counted so far still decide the outcome below.
            DebugLog.error(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        FotaStore.setStates(0, 0);
        XUIProgressModel.getInstance().update(XUIProgressMode.NONE, 0);
        // A cancelled download drops its partial file and shows no failure dialog.
        if (this.downloadCancelled) {
            DownloadData.clear();
            return;
        }
        // Only an exact match with the size the server gave counts. 1000 of 1000 bytes moves on to
        // status 40. 600 of 1000 clears the file and returns to status 200, so the update can be
        // offered again.
        if (done == 0 || done != size) {
            DebugLog.error("download failed : " + done + " of " + size);
            DownloadData.clear();
            FotaDatabase.setFumoStatus(200);
            EventBus.postUi(UiEvent.XUI_DL_DOWNLOAD_FAILED, null);
            return;
        }
        FotaDatabase.setFumoStatus(40);
        GaltetoUtils.showDefaultDialog();
    }

    public static void showProgress() {
        Context context = context();
        // The application context is not an activity, so Android needs FLAG_ACTIVITY_NEW_TASK to
        // start the screen from it.
        context.startActivity(new Intent(context, XUIProgressActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Tells the server the result of the update (resultCode) and the earbuds' software now. */
    private static void report(String resultCode) {
        DeviceInfo device = new DeviceInfoStore(8).info;
        // The firmware version reported is read fresh from AccessoryInfoAdapter, while the unique
        // ID comes from the stored device info.
        String version = new AccessoryInfoAdapter().getFirmwareVersion();
        FotaConfig config = UpdateStatus.fotaConfig();
        FumoTransaction transaction = RequestListener.send(new FumoRequestBase() {
            @Override
            public int getType() {
                return 1;
            }

            @Override
            public FumoTransaction createTransaction(RequestListener listener) {
                // The response handler is executed before it is returned as this request's
                // transaction.
                FumoTransaction heartbeat = new FumoResponseHandler(listener, 1);
                heartbeat.execute();
                return heartbeat;
            }

            @Override
            public String getUrl() {
                // The heartbeat path comes from the stored config and is joined to the server host
                // over HTTPS.
                return "https://" + FumoRequestBase.getServerHost() + config.heartbeatPath;
            }

            @Override
            public String buildDeviceXml() {
                // The body carries the device's unique ID, the version read above and the result
                // code given.
                return "<FumoDeviceVO><deviceUniqueID>" + device.uniqueId + "</deviceUniqueID><firmwareVersion>" + version
                        + "</firmwareVersion><resultCode>" + resultCode + "</resultCode></FumoDeviceVO>";
            }
        });
        config.lastHeartbeatTime = System.currentTimeMillis();
        // errorCount counts failures in a row: a success resets it to 0, and a failure after 2
        // makes it 3. Both it and the heartbeat time are saved.
        config.errorCount = transaction.isSuccessful() ? 0 : config.errorCount + 1;
        UpdateStatus.saveFotaConfig(config);
    }
}
