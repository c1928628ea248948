/*
 * Dismisses a dialog on key code 4 (KeyEvent.KEYCODE_BACK) and returns true to mark the key
 * consumed; any other key returns false, so the dialog's normal key handling runs. The key action
 * is not checked, so dismiss can be called for both the down and the up event of one press.
 */
package app.galteto.receiver;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener
{
    public final int type;

    public DialogKeyListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean z = false;
        // All four branches are identical, so the type value does not change the result.
        switch (this.type) {
            case 0:
                if (i == 4) {
                    dialogInterface.dismiss();
                    z = true;
                    break;
                }
                break;
            case 1:
                if (i == 4) {
                    dialogInterface.dismiss();
                    z = true;
                    break;
                }
                break;
            case 2:
                if (i == 4) {
                    dialogInterface.dismiss();
                    z = true;
                    break;
                }
                break;
            default:
                if (i == 4) {
                    dialogInterface.dismiss();
                    z = true;
                    break;
                }
                break;
        }
        return z;
    }
}
