// Stand-in for AndroidX appcompat's AlertController: the buttons of an alert dialog and what they send.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * Holds a dialog's three buttons and the message each sends when clicked; a message 1 on the
 * handler dismisses the dialog.
 */
public class AlertController {
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    /** The dialog the buttons belong to. */
    public final DialogInterface dialogInterface;
    /** Delivers button clicks and dismisses the dialog on message 1. */
    public final Handler handler;

    public AlertController(DialogInterface dialog) {
        this.dialogInterface = dialog;
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1) {
                ((DialogInterface) message.obj).dismiss();
                return true;
            }
            return false;
        });
    }
}
