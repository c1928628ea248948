/*
 * Handles a dialog button press according to the integer type fixed at construction, so one class
 * serves many dialogs, each built with its own number. Most types only cancel the dialog. Types 13
 * and 20 also send a software-update event, types 15 and 22 dismiss and call DeviceUtils.launch
 * with 503, and types 16 and 23 store a false "fmm_check_notice_lost_device" preference for the
 * connected device's address before dismissing. Any number not listed, including a negative one,
 * falls to the default cancel.
 */
package app.galteto.receiver;

import app.intent.DeviceUtils;
import app.log.ShtCoreUtil;
import app.view.PreferenceStore;

import android.content.DialogInterface;

import com.samsung.accessory.hearablemgr.Application;

import logging.Logger2;

public final class DialogButtonListener implements DialogInterface.OnClickListener
{
    /**
     * Chooses the branch onClick runs; it is final, so a given listener instance always takes the
     * same action.
     */
    public final int type;

    public DialogButtonListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The pressed button index i is ignored; only type decides what happens.
        switch (this.type) {
            case 0:
                dialogInterface.cancel();
                return;
            case 1:
                // Type 1 differs from the plain cancel cases only by this log line under the
                // touch-and-hold tag.
                Logger2.log("Berry_TouchAndHoldActivity", "show mindfulnessDialog: cancel");
                dialogInterface.cancel();
                return;
            case 2:
                dialogInterface.cancel();
                return;
            case 3:
                dialogInterface.cancel();
                return;
            case 4:
                dialogInterface.cancel();
                return;
            case 5:
                dialogInterface.cancel();
                return;
            case 6:
                dialogInterface.cancel();
                return;
            case 7:
                dialogInterface.cancel();
                return;
            case 8:
                dialogInterface.cancel();
                return;
            case 9:
                dialogInterface.cancel();
                return;
            case 10:
                dialogInterface.cancel();
                return;
            case 11:
                dialogInterface.cancel();
                return;
            case 12:
                dialogInterface.cancel();
                return;
            case 13:
                // The dialog is cancelled before the event is sent, so it is already gone even if
                // sending throws.
                dialogInterface.cancel();
                ShtCoreUtil.sendSoftwareUpdateEvent(Application.appContext);
                return;
            case 14:
                dialogInterface.cancel();
                return;
            case 15:
                // Unlike cancel, dismiss does not fire the dialog's OnCancelListener, so any
                // cancel handling is skipped on this path.
                dialogInterface.dismiss();
                DeviceUtils.launch(Application.appContext, 503);
                return;
            case 16:
                // The device address is read at click time, so Application.coreService and its
                // deviceInfo must be set; the preference is written before the dialog closes.
                PreferenceStore.putPreference("fmm_check_notice_lost_device", Boolean.FALSE, Application.coreService.deviceInfo.deviceAddress, false);
                dialogInterface.dismiss();
                return;
            case 17:
                dialogInterface.cancel();
                return;
            case 18:
                dialogInterface.cancel();
                return;
            case 19:
                dialogInterface.cancel();
                return;
            case 20:
                dialogInterface.cancel();
                ShtCoreUtil.sendSoftwareUpdateEvent(Application.appContext);
                return;
            case 21:
                dialogInterface.cancel();
                return;
            case 22:
                dialogInterface.dismiss();
                DeviceUtils.launch(Application.appContext, 503);
                return;
            case 23:
                PreferenceStore.putPreference("fmm_check_notice_lost_device", Boolean.FALSE, Application.coreService.deviceInfo.deviceAddress, false);
                dialogInterface.dismiss();
                return;
            case 24:
                dialogInterface.cancel();
                return;
            case 25:
                dialogInterface.cancel();
                return;
            case 26:
                dialogInterface.cancel();
                return;
            case 27:
                dialogInterface.cancel();
                return;
            case 28:
                dialogInterface.cancel();
                return;
            default:
                // Unknown types cancel, matching most listed cases.
                dialogInterface.cancel();
                return;
        }
    }
}
