/*
 * Builds an Android AlertDialog from the fields set in the constructor. Confirm fills the positive
 * slot, cancel the negative one and Wi-Fi the neutral one, and a click on any of them calls that
 * action's run(). show() calls resetDrawingPercentage() before creating the dialog.
 */
package app.fota.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import action.ActionItem;
import fotaapp.AppContext;

/**
 * An update dialog: title, message and up to three buttons (Wi-Fi settings, cancel, confirm), each
 * running its action before the dialog closes.
 */
public class UhmDatabase {
    public final String title;
    public final String message;
    public final WifiSettingsAction wifiAction;
    public final ActionItem cancelAction;
    public final ActionItem confirmAction;

    public UhmDatabase(String title, String message, WifiSettingsAction wifiAction, ActionItem cancelAction, ActionItem confirmAction) {
        this.title = title;
        this.message = message;
        this.wifiAction = wifiAction;
        this.cancelAction = cancelAction;
        this.confirmAction = confirmAction;
    }

    /**
     * Looks up the text through the shared AppContext.context, not through the activity given to
     * show().
     */
    public static String getString(int id) {
        return AppContext.context.getString(id);
    }

    /** Called when the dialog shows: the progress the screens drew stops. */
    public void resetDrawingPercentage() {
    }

    /**
     * Leaves out the button of any null action, so with all three null the dialog has only a title
     * and a message. Returns the dialog already showing, so the caller can dismiss it.
     */
    public AlertDialog show(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(this.title).setMessage(this.message);
        if (this.confirmAction != null) {
            builder.setPositiveButton(this.confirmAction.title, (dialog, which) -> this.confirmAction.run());
        }
        if (this.cancelAction != null) {
            builder.setNegativeButton(this.cancelAction.title, (dialog, which) -> this.cancelAction.run());
        }
        if (this.wifiAction != null) {
            builder.setNeutralButton(this.wifiAction.title, (dialog, which) -> this.wifiAction.run());
        }
        // This runs before create() and show(), so an override acts before the dialog appears;
        // here the method body is empty.
        resetDrawingPercentage();
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
