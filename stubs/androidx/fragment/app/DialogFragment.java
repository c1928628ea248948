// Stand-in for AndroidX fragment's DialogFragment (also named n_2 by some callers).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/** A fragment that shows a dialog; dismissing the dialog removes the fragment. */
public class DialogFragment extends Fragment {
    public Dialog mDialog;
    /** The dialog, under its short name. */
    public Dialog C0;
    /** The dismiss listener set on the dialog (mOnDismissListener). */
    public final DialogInterface.OnDismissListener u0 = this::onDismiss;

    // show, onCreateDialog and onStart (ScheduleInstallDialog is shown by show(fm, tag)).

    /** Adds this fragment to the manager under tag; the dialog appears once the fragment starts. */
    public void show(FragmentManager manager, String tag) {
        a_2 transaction = new a_2(manager);
        transaction.g(0, this, tag, a_2.OP_ADD);
        transaction.d();
    }

    /** The dialog to show; a plain dialog unless a subclass builds its own. */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.mDialog == null) {
            this.mDialog = onCreateDialog(null);
            this.C0 = this.mDialog;
            this.mDialog.setOnDismissListener(this.u0);
        }
        this.mDialog.show();
    }

    public void onDismiss(DialogInterface dialog) {
        if (manager != null) {
            manager.remove(this);
        }
    }
}
