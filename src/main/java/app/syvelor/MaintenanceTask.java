/*
 * Runs one small job chosen by the `action` code, so a single `Runnable` type can be posted for
 * many delayed or background tasks. The jobs are: moving the connection state, showing a
 * usage-report error toast, retrying the audio-cast proxy, clearing static block flags on a view
 * listener and widget providers, reporting a consumer-modified FOTA error, and clearing the
 * find-my-earbuds callback. Every code above 8, and any negative code, runs the default job.
 */
package app.syvelor;

import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.core.appwidget.WidgetBudsControllerProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.coverwidget.CoverWidgetMasterProvider;
import com.samsung.accessory.hearablemgr.core.appwidget.facewidget.FaceWidgetProvider;
import app.audiocast.AudioCastManager;
import errors.FotaError;
import app.report.FotaRuntime;
import logging.Logger2;
import app.findmyearbuds.FindMyEarbudsController;
import app.fota.ConnectionState;
import ui.ViewClickListener;
import app.util.MiscUtilsKt;

public final class MaintenanceTask implements Runnable {
    public final int action;

    public MaintenanceTask(int i) {
        this.action = i;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // The state changes only when a connection-state holder is present; otherwise the
                // task does nothing.
                if (ConnectionState.holder.get() != null) {
                    ConnectionState.setState(1);
                    return;
                }
                return;
            case 1:
                Toast.makeText(Application.instance, "MsgUsageReport : Buffer length error !!!", 1).show();
                return;
            case 2:
                Logger2.log("SemBluetoothAudioCast", "retryToGetProxy() : run()");
                AudioCastManager.retryGetProxy();
                return;
            case 3:
                // This only reads a static field, which makes the class initialize if it has not
                // already.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            // Cases 4 to 7 each reset one static block flag to false and do nothing else.
            case 4:
                ViewClickListener.blocked = false;
                return;
            case 5:
                WidgetBudsControllerProvider.clickBlocked = false;
                return;
            case 6:
                CoverWidgetMasterProvider.isBlocked = false;
                return;
            case 7:
                FaceWidgetProvider.isBlocked = false;
                return;
            case 8:
                // The error is raised only while the FOTA runtime is active; otherwise this action
                // has no effect.
                if (FotaRuntime.instance.active) {
                    MiscUtilsKt.handleErrorState(FotaError.ERROR_CONSUMER_MODIFIED);
                    return;
                }
                return;
            // Every code not listed above lands here and clears the find-my-earbuds callback.
            default:
                FindMyEarbudsController.setCallback(null);
                return;
        }
    }
}
