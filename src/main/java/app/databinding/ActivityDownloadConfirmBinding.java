package app.databinding;

import android.widget.Button;
import android.widget.TextView;

/**
 * The views of the download-confirm screen: its message text, the download button and the cancel
 * button.
 */
public final class ActivityDownloadConfirmBinding {
    public final TextView message;
    public final Button downloadButton;
    public final Button cancelButton;

    public ActivityDownloadConfirmBinding(TextView message, Button downloadButton, Button cancelButton) {
        this.message = message;
        this.downloadButton = downloadButton;
        this.cancelButton = cancelButton;
    }
}
