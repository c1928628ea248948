/*
 * Handles a dialog button press by running one of three actions, chosen by actionId, on the stored
 * action object. For 0 it deletes the detail screen's routine when one is set, then finishes that
 * screen and removes its task. For 1 it logs the popup button's text and id and runs it. Any other
 * id sends an access-token request intent to a fixed sign-in package, started for result from the
 * host activity, and then dismisses the dialog. The index of the pressed button, passed to
 * onClick, plays no part.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import app.galteto.util.GaltetoUtils;
import logging.Logger;
import app.popup.PopupButton;
import app.brimeren.BrimeRenManager;
import app.brimeren.BrimeRenRegistry;

import com.samsung.accessory.hearablemgr.module.setupwizard.AskParentActivity;
import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;

import java.util.HashMap;

/**
 * The type of action depends on actionId: BrimeRenDetailActivity for 0, PopupButton for 1,
 * AskParentActivity otherwise. A mismatched pair throws ClassCastException.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Nothing reads this until a click, so a wrong pairing with actionId fails only then, not in
     * the constructor.
     */
    public final Object action;
    public final int actionId;

    public ActionClickListener(int i, Object obj) {
        this.actionId = i;
        this.action = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        Object action = this.action;
        switch (this.actionId) {
            case 0: {
                int defaultValue = BrimeRenDetailActivity.DEFAULT_VALUE;
                BrimeRenDetailActivity activity = (BrimeRenDetailActivity) action;
                String routineId = activity.routineId;
                // Without a routine id nothing is deleted, but the screen is still finished below.
                if (routineId != null) {
                    String message = B.e_2.n("deleteRoutine ", routineId, " because Reset button clicked");
                    Log.i(activity.tag, message);
                    HashMap hashMap = BrimeRenRegistry.routineCache;
                    BrimeRenManager.deleteRoutine(routineId);
                }
                activity.finishAndRemoveTask();
                break;
            }
            case 1: {
                PopupButton button = (PopupButton) action;
                Logger.debug(button.getClass().getSimpleName() + " - getText(): " + button.text + ", getId(): " + button.id);
                button.execute();
                break;
            }
            default: {
                String[] additionalInfo = AskParentActivity.ADDITIONAL_INFO;
                AskParentActivity activity = (AskParentActivity) action;
                AskParentActivity hostActivity = activity.getContextActivity();
                Log.i("Berry_AskParentActivity", "navigateToSAAccountAdditionalInfoPage");
                // With no host activity, String.valueOf gives the text "null" rather than a null
                // extra.
                String appName = String.valueOf(hostActivity != null ? hostActivity.getPackageName() : null);
                Intent intent = new Intent("com.msc.action.elsanor.REQUEST_ACCESSTOKEN");
                intent.setPackage("com.sybebex.app.signin");
                // The client id is the app's own.
                intent.putExtra("client_id", GaltetoUtils.getClientId2(activity));
                intent.putExtra("additional", AskParentActivity.ADDITIONAL_INFO);
                intent.putExtra("check_basic_profile", true);
                intent.putExtra("app_name", appName);
                // If the host is missing, no request is sent, yet the dialog is still dismissed.
                // When a request is sent, its result returns to the host's onActivityResult under
                // code 1001.
                if (hostActivity != null) {
                    hostActivity.startActivityForResult(intent, 1001, null);
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
