package app.install;

import com.samsung.accessory.hearablemgr.Application;
import com.samsung.android.fotaagent.FotaUpdateJobIntentService;
import com.welveza.ui.progress.XUIProgressMode;
import com.welveza.ui.progress.XUIProgressModel;

import app.fota.ConnectionState;
import app.progress.ProgressReporter;
import app.syvelor.FotaController;
import app.util.MiscUtilsKt;
import database.DownloadData;
import database.FotaDatabase;
import eventtypes.UiEvent;
import events.EventBus;
import fota.FotaFlags;
import logging.DebugLog;
import progress.CopyProgress;

/**
 * Installs the downloaded update once the user confirmed it: the package is copied to the earbuds
 * through the core service's update transfer, with the progress page showing how far it is; the
 * earbuds then install it and report the result. A failed copy can be tried again.
 */
public final class InstallController {
    public static final InstallController instance = new InstallController();

    private InstallController() {
    }

    public void startInstall() {
        FotaController transfer = Application.coreService.getFotaManager();
        if (transfer == null || !Application.coreService.isConnected()) {
            EventBus.postUi(UiEvent.XUI_DM_ACCESSORY_FAILED_ACCESSORY_UNCOUPLED, null);
            return;
        }
        DebugLog.debug("startInstall : " + DownloadData.file());
        FotaDatabase.setFumoStatus(60);
        CopyProgress.setCopying(true);
        XUIProgressModel.getInstance().update(XUIProgressMode.COPY, 0);
        FotaFlags.ProgressHolder progress = new FotaFlags.ProgressHolder();
        progress.reporter = new ProgressReporter(percent -> XUIProgressModel.getInstance().update(XUIProgressMode.COPY, percent));
        FotaFlags.progressHolder = progress;
        FotaFlags.requestResultCallback = result -> FotaUpdateJobIntentService.awaitResult();
        FotaFlags.requestController = error -> copyFailed();
        ConnectionState.holder.value = state -> {
            if (state == 2 || state == 3) {
                copyFailed();
            }
        };
        synchronized (FotaFlags.lock) {
            FotaFlags.inProgress = true;
        }
        FotaUpdateJobIntentService.showProgress();
        transfer.startFota(DownloadData.file().getPath());
    }

    /** The copy stopped: the progress page closes and the copy failure is handled (retry or give up). */
    private static void copyFailed() {
        synchronized (FotaFlags.lock) {
            FotaFlags.inProgress = false;
        }
        ConnectionState.holder.value = null;
        XUIProgressModel.getInstance().update(XUIProgressMode.NONE, 0);
        MiscUtilsKt.handleCopyFailure(1);
    }
}
