/*
 * Handles the OK button of a Bluetooth prompt for one of three owners, chosen by type. Type 0 is a
 * dashboard row's DeviceItemClickListener, type 1 is a HomeOneUI8xActivity, and any other value is
 * a ConnectionsActivity. Each branch cancels the owner's stored request, then builds a
 * DatabaseConfiguration around a ConnectResponseCallback pointing back at this listener, stores it
 * on the owner and starts it. The callback later reads owner and argument from here.
 */
package app.dashboard;

import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.filter.DatabaseConfiguration;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object owner;
    /**
     * Passed through to ConnectResponseCallback: a device id string for type 0, and a
     * BluetoothDevice or null for the others.
     */
    public final Object argument;

    public RetryDialogClickListener(Object owner, int type, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                DeviceItemClickListener listener = (DeviceItemClickListener) this.owner;
                DatabaseConfiguration request = listener.holder.retryTimer;
                if (request != null) {
                    request.cancel();
                }
                // Callback type 0 handles the row case. The request is stored before start so the
                // callback has a field to clear.
                listener.holder.retryTimer = new DatabaseConfiguration(new ConnectResponseCallback(0, this));
                listener.holder.retryTimer.start();
                return;
            }
            case 1: {
                HomeOneUI8xActivity activity = (HomeOneUI8xActivity) this.owner;
                DatabaseConfiguration request = activity.connectRequest;
                if (request != null) {
                    request.cancel();
                }
                // Only here is enableBluetooth checked first. When it returns false, the error
                // handler runs and no new request is made.
                if (DeviceUtils.enableBluetooth()) {
                    activity.connectRequest = new DatabaseConfiguration(new ConnectResponseCallback(2, this));
                    activity.connectRequest.start();
                } else {
                    AddressMasker.handleConnectionError(activity);
                }
                return;
            }
            default: {
                ConnectionsActivity activity = (ConnectionsActivity) this.owner;
                DatabaseConfiguration request = activity.deviceListener;
                if (request != null) {
                    request.cancel();
                }
                if (DeviceUtils.enableBluetooth()) {
                    // Callback type 4 is the ConnectionsActivity branch.
                    activity.deviceListener = new DatabaseConfiguration(new ConnectResponseCallback(4, this));
                    activity.deviceListener.start();
                } else {
                    AddressMasker.handleConnectionError(activity);
                }
                return;
            }
        }
    }
}
