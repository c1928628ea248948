/*
 * A timer task that ends a FOTA transfer whose response did not arrive in time. It moves the
 * connection state to 3 when a holder exists, then resets the manager through `initFotaStatus`.
 */
package app.syvelor;

import android.util.Log;

import logging.Logger2;
import app.fota.ConnectionState;

import java.util.TimerTask;

public final class ResponseTimeout extends TimerTask {
    public final FotaTransferManager manager;

    public ResponseTimeout(FotaTransferManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        Log.i("Berry_FotaTransferManager", "FOTAUpdateResponseTimeOut");
        FotaTransferManager fotaTransferManager = this.manager;
        // Cleared before `initFotaStatus`, so that method does not try to cancel the very task
        // that is running now.
        fotaTransferManager.responseTimer = null;
        Logger2.log("Berry_FotaTransferManager", "killFOTAProcess()");
        // Without a connection-state holder, only the manager reset below runs.
        if (ConnectionState.holder.get() != null) {
            ConnectionState.setState(3);
        }
        fotaTransferManager.initFotaStatus();
    }
}
