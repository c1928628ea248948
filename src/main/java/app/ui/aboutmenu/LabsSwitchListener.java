/*
 * Applies a Labs feature switch change. It sends a ModeMessage through
 * Application.coreService.sendSppMessage, records the new state in the activity's settings, then
 * makes two c_2 calls with that state. Mode 0 handles double-tap side and any other mode gaming
 * mode, each with its own message byte and codes.
 */
package app.ui.aboutmenu;

import android.widget.CompoundButton;

import com.bumptech.glide.c_2;
import com.samsung.accessory.hearablemgr.Application;
import com.samsung.accessory.hearablemgr.module.aboutmenu.LabsActivity;

import app.device.ModeMessage;

public final class LabsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final LabsActivity activity;

    public LabsSwitchListener(LabsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        byte b;
        LabsActivity labs;
        String str2;

        switch (mode) {
            case 0:
                // The new state goes into the message as 1 for checked and 0 for unchecked.
                b = z ? (byte) 1 : (byte) 0;
                Application.coreService.sendSppMessage(new ModeMessage((byte) -107, b));
                labs = activity;
                labs.settings.doubleTapSideOn = z;

                // c_2.N gets "b" for checked and "a" for unchecked, while c_2.W gets the flag just
                // stored in settings as "1" or "0".
                str2 = z ? "b" : "a";
                c_2.N("2348", "264", null, str2);
                c_2.W("2349", labs.settings.doubleTapSideOn ? "1" : "0");
                break;

            default:
                b = z ? (byte) 1 : (byte) 0;
                Application.coreService.sendSppMessage(new ModeMessage((byte) -123, b));
                labs = activity;
                labs.settings.gamingModeOn = z;

                str2 = z ? "b" : "a";
                c_2.N("2338", "264", null, str2);
                c_2.W("2339", labs.settings.gamingModeOn ? "1" : "0");
        }
    }
}
