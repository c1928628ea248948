package alert;

import android.content.DialogInterface;
import android.view.View;

/** What an alert dialog shows and how it behaves; filled in before AlertDialogBuilder.create(). */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
    public DialogInterface.OnKeyListener onKeyListener;
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
}
