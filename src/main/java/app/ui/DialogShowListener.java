/*
 * Adjusts an AlertDialog's views once it is shown, when its title and buttons exist. Id 0 sets the
 * title's text size; every other id gives the positive and negative buttons the same width.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;
    public final int id;

    public DialogShowListener(AlertDialog alertDialog, int i) {
        this.id = i;
        this.alertDialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.alertDialog;
        switch (this.id) {
            case 0:
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                // The system "alertTitle" id is looked up by name; if the dialog has no such view,
                // findViewById gives null and nothing changes. The size 17 is in scaled pixels.
                TextView textView = (TextView) alertDialog.findViewById(Resources.getSystem().getIdentifier("alertTitle", "id", "android"));
                if (textView != null) {
                    textView.setTextSize(17.0f);
                    break;
                }
                break;
            case 1: {
                // give both buttons the width of the wider one
                Button positiveButton = alertDialog.getButton(-1);
                Button negativeButton = alertDialog.getButton(-2);
                // measure(0, 0) uses UNSPECIFIED specs, which gives each button its natural width;
                // with widths of 120 and 90, both become 120. Both buttons must be set, because
                // getButton returns null for a missing one.
                positiveButton.measure(0, 0);
                negativeButton.measure(0, 0);
                int max = Math.max(positiveButton.getMeasuredWidth(), negativeButton.getMeasuredWidth());
                positiveButton.setWidth(max);
                negativeButton.setWidth(max);
                break;
            }
            default: {
                Button positiveButton = alertDialog.getButton(-1);
                Button negativeButton = alertDialog.getButton(-2);
                positiveButton.measure(0, 0);
                negativeButton.measure(0, 0);
                int max = Math.max(positiveButton.getMeasuredWidth(), negativeButton.getMeasuredWidth());
                positiveButton.setWidth(max);
                negativeButton.setWidth(max);
                break;
            }
        }
    }
}
