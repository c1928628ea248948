/*
 * Closes a dialog when one of its buttons is pressed, choosing between cancel and dismiss by the
 * id given at construction; the index of the pressed button is ignored. cancel also runs the
 * dialog's cancel listener before dismissing, while dismiss runs only the dismiss listener. So the
 * method an id maps to decides whether cancel handling fires. Id 8 is the only branch that does
 * more: after cancelling, it starts the earbud ring through FindMyEarbudsController and records an
 * analytics event.
 */
package app.ui;

import android.content.DialogInterface;

import app.findmyearbuds.FindMyEarbudsController;

import com.samsung.accessory.hearablemgr.core.bigdata.SA;
import com.samsung.accessory.hearablemgr.module.mainmenu.FindMyEarbudsActivity;
import com.samsung.accessory.hearablemgr.module.mainmenu.GyroCalibrationActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.AskParentActivity;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsAndUserManualActivity;
import com.samsung.accessory.hearablemgr.module.syrador.TipsListActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Ids 0–2, 6–10, 15 and 16 cancel; ids 3–5, 11–14, 17 and every other value dismiss.
     */
    public final int id;

    public DialogClickListener(int i) {
        this.id = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.id) {
            case 0: {
                // The static reads in these cases are never used.
                int defaultValue = BrimeRenDetailActivity.DEFAULT_VALUE;
                // cancel is used here, so any cancel listener set on the dialog runs as well.
                dialogInterface.cancel();
                break;
            }
            case 1: {
                int defaultValue = TipsAndUserManualActivity.DEFAULT_PAGE;
                dialogInterface.cancel();
                break;
            }
            case 2: {
                int defaultValue = TipsListActivity.DEFAULT_PAGE;
                dialogInterface.cancel();
                break;
            }
            case 3:
                // dismiss skips the cancel listener, so only dismiss listeners run.
                dialogInterface.dismiss();
                break;
            case 4:
                dialogInterface.dismiss();
                break;
            case 5:
                dialogInterface.dismiss();
                break;
            case 6:
                dialogInterface.cancel();
                break;
            case 7: {
                int defaultValue = FindMyEarbudsActivity.DEFAULT_VALUE;
                dialogInterface.cancel();
                break;
            }
            case 8: {
                int defaultValue = FindMyEarbudsActivity.DEFAULT_VALUE;
                dialogInterface.cancel();
                // The dialog is cancelled first, so its cancel listener has already run before
                // ringing starts; ring receives null as its argument.
                FindMyEarbudsController.ring(null);
                com.bumptech.glide.c_2.N(SA.Event.FIND_MY_EARBUDS_PLAY_SOUND, "310", null, null);
                break;
            }
            case 9:
                dialogInterface.cancel();
                break;
            case 10: {
                // Ids 10 and 11 differ only in cancel versus dismiss.
                int defaultValue = GyroCalibrationActivity.MSG_CALIBRATION;
                dialogInterface.cancel();
                break;
            }
            case 11: {
                int defaultValue = GyroCalibrationActivity.MSG_CALIBRATION;
                dialogInterface.dismiss();
                break;
            }
            case 12:
                dialogInterface.dismiss();
                break;
            case 13: {
                String[] additionalInfo = AskParentActivity.ADDITIONAL_INFO;
                dialogInterface.dismiss();
                break;
            }
            case 14: {
                String[] additionalInfo = AskParentActivity.ADDITIONAL_INFO;
                dialogInterface.dismiss();
                break;
            }
            case 15: {
                // Ids 15 and 16 behave the same way.
                int defaultValue = TermsAndConditionsActivity.DEFAULT_VALUE;
                dialogInterface.cancel();
                break;
            }
            case 16: {
                int defaultValue = TermsAndConditionsActivity.DEFAULT_VALUE;
                dialogInterface.cancel();
                break;
            }
            case 17:
                dialogInterface.dismiss();
                break;
            // Negative ids and any id above 17 land here and dismiss.
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
