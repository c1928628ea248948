/*
 * Handles a button in the device rename dialog. With mode 0 it saves the edited text as the
 * device's new name, reads the name back and shows it in the title. Any other mode passes control
 * to the activity's cancel handling.
 */
package app.home.ui;

import res.StringRes;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.home.activity.HomeOneUI8xActivity;

import app.intent.AddressMasker;
import appregistry.AppInfo;
import logging.Logger2;
import app.device.DeviceRepository;
import devicename.DeviceNames;

public final class DeviceRenameDialogListener implements DialogInterface.OnClickListener {
    public final HomeOneUI8xActivity activity;
    /**
     * Fixed at construction: 0 selects the confirm path and every other value selects the cancel
     * path.
     */
    public final int mode;

    public DeviceRenameDialogListener(HomeOneUI8xActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String name;
        switch (this.mode) {
            case 0:
                HomeOneUI8xActivity home = this.activity;
                // The typed text is kept in the activity's lastMessage before rename receives it.
                home.lastMessage = home.deviceNameEdit.getText().toString();
                // The rename result is only logged; the title below comes from a fresh read of the
                // repository, not from this result.
                Logger2.logSecure("Berry_HomeOneUI8xActivity", "editDialog() : rename : " + DeviceRepository.forAddress(AppInfo.getDeviceAddress()).rename(home.lastMessage));
                String deviceMac = AppInfo.getDeviceAddress();
                String deviceName = DeviceRepository.forAddress(deviceMac).toString();
                // No stored alias yet, fall back to the name known to the application
                if (deviceName.equals("null")) {
                    deviceName = DeviceNames.getDeviceName(deviceMac);
                }
                // Only a non-empty name is compared with the masked device address. c_2.W gets "a"
                // on a match and "b" otherwise.
                if (!TextUtils.isEmpty(deviceName)) {
                    c_2.W("2214",
                            deviceName.equals(AddressMasker.mask(AppInfo.getDeviceAddress())) ? "a" : "b");
                }
                Logger2.logSecure("Berry_HomeOneUI8xActivity", "updateDeviceName() : name = " + deviceName);
                // An empty name falls back to the generic device_name string, so the title is
                // never left blank.
                if (TextUtils.isEmpty(deviceName)) {
                    name = home.getString(StringRes.device_name);
                } else {
                    name = deviceName;
                }
                home.appNameText.setText(name);
                dialog.cancel();
                break;
            default:
                HomeOneUI8xActivity.onRenameCanceled(this.activity);
                break;
        }
    }
}
