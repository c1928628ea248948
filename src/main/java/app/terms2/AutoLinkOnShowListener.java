/*
 * When a dialog appears, turns on auto-linking for its standard message view, so matching text in
 * the message becomes clickable links. Dialogs whose message view is not a TextView are left
 * unchanged.
 */
package app.terms2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

public final class AutoLinkOnShowListener implements DialogInterface.OnShowListener {
    public AutoLinkOnShowListener() {
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The cast means this listener may only be attached to a Dialog; anything else throws
        // ClassCastException.
        View view = ((Dialog) dialogInterface).findViewById(android.R.id.message);
        // The instanceof test also covers a dialog with no message view, since findViewById then
        // returns null.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setAutoLinkMask(15);
            textView.setLinksClickable(true);
            // Re-setting the text applies the auto-link mask to the existing message
            textView.setText(textView.getText());
        }
    }
}
