/*
 * Handles three kinds of broadcast for a DeviceSession, chosen by the kind given at construction.
 * The two log-request kinds record a request type and then either start a device-log transfer or
 * report failure at once and reset the response timer. A started transfer is marked pendingSend,
 * and the disconnect kind turns that mark into the one report for the request, after writing any
 * held core dump. The receiver and DeviceSession share state through requestType, pendingSend,
 * coreDump, logInProgress, retryCount and mResponseTimer.
 */
package app.syvelor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.support.MultiTypeHolder;
import checks.Preconditions;
import applog.AppLog;
import logging.Logger2;

/**
 * A single class backs three receivers, selected by kind. 0 handles the issue-tracker request, 1
 * handles the other log request, and any other value handles the disconnect actions.
 */
public final class DeviceLogReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction, and it alone selects the branch in onReceive.
     */
    public final int kind;
    public final DeviceSession manager;

    public DeviceLogReceiver(DeviceSession deviceSession, int i) {
        this.kind = i;
        this.manager = deviceSession;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                Preconditions.checkNotNullParameter(context, "context");
                Preconditions.checkNotNullParameter(intent, "intent");
                if (Preconditions.areEqual("com.samsung.android.issuetracker.budslogrequest", intent.getAction())) {
                    Logger2.log("Berry_DeviceLogMgr", "ACTION_DEVICELOG_ISSUETRACKER_REQUEST");
                    DeviceSession deviceSession = this.manager;
                    // requestType is set before either outcome, so both the immediate failure
                    // report and the later disconnect report carry type 1. The other request kind
                    // uses 2.
                    deviceSession.requestType = 1;
                    CoreService coreService = deviceSession.coreService;
                    if (coreService == null) {
                        Preconditions.throwUninitialized("mCoreService");
                        throw null;
                    }
                    // pendingSend is set before the transfer starts, so a disconnect during it
                    // still reports the request.
                    if (coreService.isConnected()) {
                        deviceSession.pendingSend = true;
                        deviceSession.sendDeviceLog();
                        return;
                    } else {
                        // Without a connection, the request is reported as failed at once, and the
                        // timer is reset because no transfer will follow.
                        DeviceSession.sendLog(deviceSession, false, deviceSession.requestType);
                        MultiTypeHolder multiTypeHolder = deviceSession.mResponseTimer;
                        if (multiTypeHolder != null) {
                            multiTypeHolder.reset2();
                            return;
                        } else {
                            Preconditions.throwUninitialized("mResponseTimer");
                            throw null;
                        }
                    }
                }
                return;
            case 1:
                Preconditions.checkNotNullParameter(context, "context");
                Preconditions.checkNotNullParameter(intent, "intent");
                if (Preconditions.areEqual("com.samsung.android.gearlog_sm_request", intent.getAction())) {
                    Logger2.log("Berry_DeviceLogMgr", "ACTION_DEVICELOG_SM_REQUEST");
                    DeviceSession deviceSession2 = this.manager;
                    deviceSession2.requestType = 2;
                    CoreService coreService2 = deviceSession2.coreService;
                    if (coreService2 == null) {
                        Preconditions.throwUninitialized("mCoreService");
                        throw null;
                    }
                    // A negative extendedRevision is refused the same way as a missing connection,
                    // reporting status 0.
                    if (!coreService2.isConnected() || deviceSession2.coreService.deviceInfo.extendedRevision < 0) {
                        // This refusal reports through the static sendStatus, not through sendLog
                        // with the request type.
                        DeviceSession.sendStatus(0);
                        MultiTypeHolder multiTypeHolder2 = deviceSession2.mResponseTimer;
                        if (multiTypeHolder2 != null) {
                            multiTypeHolder2.reset2();
                            return;
                        } else {
                            Preconditions.throwUninitialized("mResponseTimer");
                            throw null;
                        }
                    }
                    deviceSession2.pendingSend = true;
                    deviceSession2.sendDeviceLog();
                    return;
                }
                return;
            default:
                String receivedAction = androidx.activity.b_2.i("onReceive() : ",
                        AppLog.checkedAction(context, "context", intent, "intent"), "Berry_DeviceLogMgr", intent);
                if (receivedAction != null) {
                    // Comparing hash codes first and then confirming with equals handles two
                    // different strings that share a hash: such an action fails equals and is
                    // ignored.
                    int hashCode = receivedAction.hashCode();
                    // Both the plain and the background-FOTA disconnect actions end the session
                    if (hashCode != 1110253192
                            ? hashCode == 1335721824
                            && receivedAction.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED")
                            : receivedAction.equals("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA")) {
                        DeviceSession deviceSession3 = this.manager;
                        byte[] bArr = deviceSession3.coreDump;
                        boolean written = true;
                        // A null or empty dump writes nothing and leaves written true, so a
                        // pending request is then reported as successful.
                        if (bArr != null && bArr.length > 0) {
                            written = DeviceSession.writeDump(bArr, "_coreDump_", deviceSession3.dumpFolder, deviceSession3.dumpPrefix);
                            // Replacing the dump with an empty array stops a later disconnect from
                            // writing it again.
                            deviceSession3.coreDump = new byte[0];
                        }
                        // A deferred request is reported exactly once, as successful unless its
                        // dump could not be written.
                        if (deviceSession3.pendingSend) {
                            DeviceSession.sendLog(deviceSession3, written, deviceSession3.requestType);
                            deviceSession3.pendingSend = false;
                        }
                        // These resets and the timer reset run on every disconnect, whether or not
                        // a request was pending.
                        deviceSession3.logInProgress = false;
                        deviceSession3.retryCount = 0;
                        MultiTypeHolder multiTypeHolder3 = deviceSession3.mResponseTimer;
                        if (multiTypeHolder3 != null) {
                            multiTypeHolder3.reset2();
                            return;
                        } else {
                            Preconditions.throwUninitialized("mResponseTimer");
                            throw null;
                        }
                    }
                }
                return;
        }
    }
}
