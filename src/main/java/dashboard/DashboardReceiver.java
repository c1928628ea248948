/*
 * Feeds broadcasts to the device dashboard sheet. The type given at construction decides both
 * which actions the filter adds and what onReceive does, so each instance plays one of two roles.
 * Connection broadcasts rebuild the device lists. Status broadcasts only redraw the rows of both
 * adapters.
 */
package dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.module.dashboard.DeviceDashboardBottomSheetActivity;

import app.intent.ReceiverWrapper;

/**
 * Receiver of the device dashboard sheet. type 0 follows connection changes and rebuilds the
 * device lists; type 1 follows the earbuds' status and redraws the rows (battery levels).
 */
public final class DashboardReceiver extends ReceiverWrapper {
    public final DeviceDashboardBottomSheetActivity activity;
    public final int type;

    public DashboardReceiver(DeviceDashboardBottomSheetActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void addFilterActions(IntentFilter filter) {
        // Any type other than 0 takes the status role, both here and in onReceive.
        if (this.type == 0) {
            filter.addAction("com.samsung.android.wearable.dashboard.action.CONNECTION_STATE_CHANGED");
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED");
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        } else {
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
            filter.addAction("com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.type == 0) {
            this.activity.updateDeviceList();
        } else {
            // Only the existing rows are redrawn. Which list a device is in changes only when a
            // connection broadcast rebuilds the lists.
            this.activity.connectedAdapter.notifyDataSetChanged();
            this.activity.disconnectedAdapter.notifyDataSetChanged();
        }
    }
}
