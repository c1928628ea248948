/*
 * Handles the audio and calls switches on the connections screen: mode 0 drives the A2DP priority
 * and any other mode the headset priority. Each change is first reported through c_2.N and c_2.U
 * with the new checked state. Turning a switch on while the core service has no connection puts
 * the switch back off and asks the activity to connect instead of writing anything; otherwise the
 * priority is written through a content provider call on the activity's bluetooth support URI,
 * keyed by the device address.
 */
package app.hearing.ui;

import android.content.ContentResolver;
import android.os.Bundle;
import android.widget.CompoundButton;

import appregistry.AppInfo;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.mainmenu.ConnectionsActivity;

import applog.AppLog;

public final class ConnectionsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;

    public final ConnectionsActivity activity;

    public ConnectionsSwitchListener(ConnectionsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                c_2.N("event8143", "SET801", null, isChecked ? "b" : "a");
                c_2.U(isChecked ? 1 : 0, "status8106");
                Bundle bundle = new Bundle();
                if (isChecked && !Application.coreService.isConnected()) {
                    // Reverting the switch keeps the UI matching the fact that nothing was
                    // enabled.
                    activity.audioSwitch.setChecked(false);
                    activity.requestConnectToDevice();
                } else {
                    // Checked writes priority 100 and unchecked writes 0; the bundle is only
                    // filled on this path, so the connect branch sends nothing to the provider.
                    bundle.putInt("semSetPriorityA2dp", isChecked ? 100 : 0);
                    ContentResolver contentResolver = activity.getContentResolver();
                    String address = AppInfo.getDeviceAddress();
                    contentResolver.call(activity.bluetoothSupportUri, "semSetPriorityA2dp", address, bundle);
                }
                AppLog.logWithValue("onClicked mAudioSwitchCompat : ", "Berry_ConnectionsActivity", isChecked);
                break;
            }
            default: {
                c_2.N("event8142", "SET801", null, isChecked ? "b" : "a");
                c_2.U(isChecked ? 1 : 0, "status8105");
                Bundle bundle = new Bundle();
                if (isChecked && !Application.coreService.isConnected()) {
                    activity.callsSwitch.setChecked(false);
                    activity.requestConnectToDevice();
                } else {
                    bundle.putInt("semSetPriorityHeadset", isChecked ? 100 : 0);
                    ContentResolver contentResolver = activity.getContentResolver();
                    String address = AppInfo.getDeviceAddress();
                    contentResolver.call(activity.bluetoothSupportUri, "semSetPriorityHeadset", address, bundle);
                }
                AppLog.logWithValue("onClicked mCallsSwitchCompat : ", "Berry_ConnectionsActivity", isChecked);
                break;
            }
        }
    }
}
