/*
 * Reacts to broadcasts for an AboutEarbudsActivity, and the mode chosen at construction decides
 * which actions matter. Mode 0 refreshes the shown device details on connection, status,
 * serial-number, debug-data and alias events, and closes the screen after a successful
 * SET_FMM_CONFIG result. Any other mode refreshes only when the Bluetooth alias changes. Both
 * branches log the received action first.
 */
package app.ui.aboutmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.intent.DeviceUtils;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.AboutEarbudsActivity;
import logging.Logger2;

public final class AboutEarbudsReceiver extends BroadcastReceiver {

    private final int mode;
    private final AboutEarbudsActivity activity;

    public AboutEarbudsReceiver(AboutEarbudsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        AboutEarbudsActivity target = this.activity;
        switch (mode) {
            case 0:
                Logger2.log("Berry_AboutEarbudsActivity", "onReceive() : " + intent.getAction());
                // Actions not listed match no case and are ignored.
                switch (intent.getAction()) {
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_SERIAL_NUMBER":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_CRADLE_SERIAL_NUMBER":
                    case "android.bluetooth.device.action.ALIAS_CHANGED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_DEBUG_GET_ALL_DATA":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                        target.refreshDeviceInfo();
                        break;
                    case "com.samsung.accessory.hearablemgr.core.service.CoreService.ACTION_MSG_ID_SET_FMM_CONFIG_RESULT":
                        // The fallback of 1 makes a missing response extra count as failure, so
                        // only an explicit 0 can close the screen.
                        int response = intent.getIntExtra("response", 1);
                        // Finishing also needs a live connection and FMM support when the result
                        // arrives; if either check fails, the screen stays open.
                        if (response == 0 && Application.coreService.isConnected() && DeviceUtils.isFmmSupported()) {
                            target.finish();
                            break;
                        } else {
                            break;
                        }
                }
                break;
            default:
                Logger2.log("Berry_AboutEarbudsActivity", "onReceive() : " + intent.getAction());
                // This mode ignores every service broadcast and reacts only to renames of the
                // Bluetooth device.
                if ("android.bluetooth.device.action.ALIAS_CHANGED".equals(intent.getAction())) {
                    target.refreshDeviceInfo();
                }
                break;
        }
    }
}
