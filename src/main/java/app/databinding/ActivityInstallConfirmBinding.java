package app.databinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * The views of the install-confirm screen: its message text, the install button (primary) and the
 * later button (secondary).
 */
public final class ActivityInstallConfirmBinding {
    public final TextView message;
    public final Button primaryButton;
    public final Button secondaryButton;

    public ActivityInstallConfirmBinding(TextView message, Button primaryButton, Button secondaryButton) {
        this.message = message;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public void setMessage(String text) {
        this.message.setText(text);
    }
}
