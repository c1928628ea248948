// Stand-in for AndroidX fragment's DialogFragment (also named n_2 by some callers).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/** A fragment that shows a dialog; dismissing the dialog removes the fragment. */
public class DialogFragment extends Fragment {
    public Dialog mDialog;
    /** The dialog, under its short name. */
    public Dialog C0;
    /** The dismiss listener set on the dialog (mOnDismissListener). */
    public final DialogInterface.OnDismissListener u0 = this::onDismiss;

    public void onDismiss(DialogInterface dialog) {
        if (manager != null) {
            manager.remove(this);
        }
    }
}
