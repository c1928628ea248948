/*
 * Dismisses the dialog it is attached to when the back key arrives and reports the key as
 * consumed; every other key is left unhandled. Both modes behave the same.
 */
package app.hearing.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final int mode;

    public BackKeyDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                boolean handled = false;
                // The key action is not checked, so both the down and the up event of a back press
                // match here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    handled = true;
                }
                return handled;
            }
            default: {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    handled = true;
                }
                return handled;
            }
        }
    }
}
