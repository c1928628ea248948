/*
 * Handles one of two broadcasts for a shared DatabaseConfiguration, chosen by mode: a cancel
 * action or a ready action. On a matching action it marks the configuration disabled, unregisters
 * both its cancel and ready receivers from the Application if they were registered, and reports
 * the outcome to the configuration's ResponseCallback listener. Every broadcast is logged before
 * its action is checked.
 */
package app.receiver;

import checks.Preconditions;
import app.filter.DatabaseConfiguration;
import com.samsung.accessory.hearablemgr.common.util.ResponseCallback;
import applog.AppLog;
import logging.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.accessory.hearablemgr.Application;

public final class EnablerReceiver extends BroadcastReceiver {
    /**
     * 0 selects the cancel-action branch; any other value selects the ready-action branch.
     */
    public final int mode;
    public final DatabaseConfiguration enabler;

    public EnablerReceiver(DatabaseConfiguration databaseConfiguration, int i) {
        this.mode = i;
        this.enabler = databaseConfiguration;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                Logger2.log("Berry_BluetoothManagerEnabler", "onReceive() : " + AppLog.describeArgs(context, "context", intent, "intent"));
                // Any other action returns at once, leaving the configuration untouched.
                if (!Preconditions.isEqual("com.samsung.settings.CHINA_NAL_SECURITY_SCAN_CANCEL", intent.getAction())) {
                    return;
                }
                DatabaseConfiguration databaseConfiguration = this.enabler;
                // Cleared before unregistering and notifying, so the listener already sees enabled
                // as false.
                databaseConfiguration.enabled = false;
                // Both receivers go together, and the casts require cancelReceiver and
                // readyReceiver to be EnablerReceiver instances.
                if (databaseConfiguration.registered) {
                    Application application = Application.instance;
                    application.unregisterReceiver((EnablerReceiver) databaseConfiguration.cancelReceiver);
                    application.unregisterReceiver((EnablerReceiver) databaseConfiguration.readyReceiver);
                }
                ((ResponseCallback) databaseConfiguration.listener).onResponse("cancelled");
                return;
            default:
                Logger2.log("Berry_BluetoothManagerEnabler", "onReceive() : " + AppLog.describeArgs(context, "context", intent, "intent"));
                if (!Preconditions.isEqual("com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager.ACTION_READY", intent.getAction())) {
                    return;
                }
                // Same teardown as the cancel branch, but the listener gets null instead of
                // "cancelled", so the two outcomes reach it as different values.
                DatabaseConfiguration databaseConfiguration2 = this.enabler;
                databaseConfiguration2.enabled = false;
                if (databaseConfiguration2.registered) {
                    Application application2 = Application.instance;
                    application2.unregisterReceiver((EnablerReceiver) databaseConfiguration2.cancelReceiver);
                    application2.unregisterReceiver((EnablerReceiver) databaseConfiguration2.readyReceiver);
                }
                ((ResponseCallback) databaseConfiguration2.listener).onResponse(null);
                return;
        }
    }
}
