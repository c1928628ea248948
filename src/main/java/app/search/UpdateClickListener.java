package app.search;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.dashboard.DeviceRecord;
import app.dashboard.DeviceViewHolder;
import appregistry.AppInfo;

import com.samsung.accessory.hearablemgr.module.mainmenu.EarbudsSoftwareUpdateActivity;

/**
 * The update button of a dashboard row whose device has new software. For the current device it
 * opens the software update screen; another device is switched to first, since its own screens
 * offer the update.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final DeviceViewHolder holder;
    public final boolean isCurrentDevice;
    public final int type;

    public UpdateClickListener(DeviceViewHolder holder, boolean isCurrentDevice, int type) {
        this.holder = holder;
        this.isCurrentDevice = isCurrentDevice;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.holder.adapter.activity;
        DeviceRecord device = this.holder.device;
        Log.i("Berry_DashBoardViewAdapter", "update clicked : current=" + this.isCurrentDevice);
        if (this.isCurrentDevice) {
            activity.startActivity(new Intent(activity, EarbudsSoftwareUpdateActivity.class));
            activity.finish();
            return;
        }
        AppInfo.switchDevice(activity, AppInfo.getCurrentDeviceId(), device.deviceId, device.name);
        activity.finishAffinity();
    }
}
