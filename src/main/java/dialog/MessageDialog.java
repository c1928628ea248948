package dialog;

import android.content.Context;

/** Holds the message dialog a screen opened, so that the screen opens no second one while it shows. */
public final class MessageDialog {
    public final CommonDialog dialog;

    public MessageDialog(Context context, String title, String message) {
        this.dialog = new CommonDialog(context, title, message);
    }
}
