package dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A dialog that shows a title and a message, with an OK button that closes it. */
public class CommonDialog extends AlertDialog {
    public CommonDialog(Context context, CharSequence title, CharSequence message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
