/*
 * Handles three kinds of click on a dashboard row, chosen by type: 0 expands or collapses the
 * device list, 1 connects or disconnects the row's device, and any other value opens that device.
 * Each instance keeps the DeviceViewHolder it was made for and reads the row's current device and
 * adapter only at click time. Type 1 may show a dialog whose OK button builds a
 * RetryDialogClickListener with this listener as owner, and that listener stores its request on
 * holder.retryTimer.
 */
package app.dashboard;

import res.StringRes;

import app.intent.AddressMasker;
import app.intent.DeviceUtils;
import app.view.PreferenceStore;
import app.galteto.receiver.DialogButtonListener;
import appregistry.AppInfo;
import berry.dashboard.DashboardHelper;
import dialog.AlertDialogBuilder;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.samsung.accessory.hearablemgr.Application;

import java.util.ArrayList;

public final class DeviceItemClickListener implements View.OnClickListener {

    public final int type;
    public final DeviceViewHolder holder;

    public DeviceItemClickListener(DeviceViewHolder viewHolder, int type) {
        this.type = type;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Toggles the list between the first three devices and all devices
                DeviceViewHolder viewHolder = this.holder;
                // Flips the adapter-wide flag and keeps the new value. The toggle row hides itself
                // once the list is expanded.
                boolean showMore = viewHolder.adapter.showMore ^= true;
                viewHolder.showMoreLayout.setVisibility(showMore ? View.GONE : View.VISIBLE);
                DeviceDashboardAdapter adapter = viewHolder.adapter;
                ArrayList displayedDevices = adapter.displayedDevices;
                if (adapter.showMore) {
                    Log.i("Berry_DashBoardViewAdapter", "showMoreLessDevice() : show more");
                    // Appends allDevices from index 3 on, which relies on displayedDevices holding
                    // exactly the first three. For example, five devices grow the display from 3
                    // to 5 rows.
                    for (int i = 3; i < adapter.allDevices.size(); i++) {
                        displayedDevices.add((DeviceRecord) adapter.allDevices.get(i));
                    }
                    Log.i("Berry_DashBoardViewAdapter",
                        "showMoreLessDevice() : show more size: " + displayedDevices.size());
                } else {
                    Log.i("Berry_DashBoardViewAdapter",
                        "showMoreLessDevice() : show less from " + displayedDevices.size() + " -> 3");
                    // Removes from the end down to index 3, so the first three stay. Going
                    // backwards keeps the remaining indexes valid during removal.
                    for (int i = displayedDevices.size() - 1; i >= 3; i--) {
                        displayedDevices.remove(i);
                    }
                }
                // A full rebind is needed because the toggle and divider on each row depend on its
                // position.
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                DeviceViewHolder viewHolder = this.holder;
                // The spinner starts before the state lookup, so it shows even when the state is
                // neither 0 nor 2 and no request is sent.
                viewHolder.startConnecting();
                String deviceId = viewHolder.device.deviceId;
                // The state is read fresh from DashboardHelper rather than from the bound record.
                // State 0 connects, state 2 disconnects, and any other state does nothing further.
                int connectionState = DashboardHelper.getConnectionState(viewHolder.itemView.getContext(), deviceId);
                if (connectionState == 0) {
                    if (!AddressMasker.isBluetoothManagerReady()) {
                        Log.i("Berry_DashBoardViewAdapter",
                            "requestConnectToDevice() : BluetoothManager is NOT ready");
                        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(viewHolder.adapter.activity);
                        dialogBuilder.setMessage(StringRes.turn_on_bluetooth_q);
                        // The OK button hands the device id to RetryDialogClickListener type 0,
                        // which starts the request that later reaches ConnectResponseCallback type
                        // 0.
                        dialogBuilder.setPositiveButton(android.R.string.ok, new RetryDialogClickListener(this, 0, deviceId));
                        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogButtonListener(10));
                        dialogBuilder.show();
                    } else {
                        Log.i("Berry_DashBoardViewAdapter", "requestConnectToDevice() : BluetoothManager is ready");
                        try {
                            DashboardHelper.requestConnect(deviceId);
                        } catch (Exception e) {
                            Log.i("Berry_DashBoardViewAdapter",
                                "Connect device: " + AddressMasker.mask(deviceId) + " " + e);
                        }
                    }
                } else if (connectionState == 2) {
                    Log.i("Berry_DashBoardViewAdapter", "Disconnect device: " + AddressMasker.mask(deviceId));
                    try {
                        Log.i("Berry_DashboardHelper", "requestDisconnect(" + AddressMasker.maskPartially(deviceId) + ")");
                        DashboardHelper.sendBroadcast(Application.instance, deviceId,
                            "com.samsung.android.wearable.dashboard.action.DISCONNECT_REQUEST",
                            "com.samsung.android.wearable.permission.DEVICE_DASHBOARD_PERMISSION");
                        // The preference is written only if the broadcast call returns without
                        // throwing.
                        PreferenceStore.putValue("home_activity.disconnected_by_user", Boolean.TRUE, deviceId, false);
                    } catch (Exception e) {
                        Log.i("Berry_DashBoardViewAdapter",
                            "Disconnect device: " + AddressMasker.mask(deviceId) + " " + e);
                    }
                }
                return;
            }
            default: {
                Log.i("Berry_DashBoardViewAdapter", "setOnClickListener() click on item " + (this.holder.device != null ? this.holder.device.name : null));
                DeviceRecord deviceRecord = this.holder.device;
                // A row with no bound device ignores the click.
                if (deviceRecord != null) {
                    DeviceViewHolder viewHolder = this.holder;
                    // Clicking the current device only finishes the dashboard activity. Any other
                    // device is passed to AppInfo.switchDevice, followed by finishAffinity.
                    if (DeviceUtils.isSameDevice(viewHolder.device.deviceId, AppInfo.getCurrentDeviceId())) {
                        viewHolder.adapter.activity.finish();
                        return;
                    }
                    Activity activity = viewHolder.adapter.activity;
                    String currentDeviceId = AppInfo.getCurrentDeviceId();
                    DeviceRecord selected = viewHolder.device;
                    AppInfo.switchDevice(activity, currentDeviceId, selected.deviceId, selected.name);
                    viewHolder.adapter.activity.finishAffinity();
                }
                return;
            }
        }
    }
}
