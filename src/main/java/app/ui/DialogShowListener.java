package app.ui;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.accessory.hearablemgr.module.soundeffect.BrimeRenDetailActivity;

/**
 * Adjusts views once the dialog is showing.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final g.f_2 alertDialog;
    public final int id;

    public DialogShowListener(g.f_2 alertDialog, int i) {
        this.id = i;
        this.alertDialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        g.f_2 alertDialog = this.alertDialog;
        switch (this.id) {
            case 0:
                int i = BrimeRenDetailActivity.DEFAULT_VALUE;
                TextView textView = (TextView) alertDialog.findViewById(e.g_2.alertTitle);
                if (textView != null) {
                    // setTextSize(float) takes scaled pixels, so the title is 17 sp.
                    textView.setTextSize(17.0f);
                    break;
                }
                break;
            case 1: {
                // give both buttons the width of the wider one
                Button positiveButton = alertDialog.e(-1);
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                Button negativeButton = alertDialog.e(-2);
                // Zero specs are UNSPECIFIED, so each button reports its natural content width.
                // Widths of 120 and 200 both become 200.
                positiveButton.measure(0, 0);
                negativeButton.measure(0, 0);
                int max = Math.max(positiveButton.getMeasuredWidth(), negativeButton.getMeasuredWidth());
                positiveButton.setWidth(max);
                negativeButton.setWidth(max);
                break;
            }
            default: {
                // Same equal-width sizing as case 1.
                Button positiveButton = alertDialog.e(-1);
                Button negativeButton = alertDialog.e(-2);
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
