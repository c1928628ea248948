/*
 * Once a dialog is shown, switches its android.R.id.message TextView to LinkMovementMethod so the
 * ClickableSpan links in the message respond to taps.
 */
package app.teldaren;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

public final class LinkMovementOnShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        Log.d("Berry_ReAgreeingDialog", "mOnShow.onShow()");
        ((TextView) ((Dialog) dialog).findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
