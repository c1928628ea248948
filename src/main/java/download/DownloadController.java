/*
 * Cancels the running download by posting the user-cancel event to the update engine. This
 * singleton holds no state.
 */
package download;

import eventtypes.CoreEvent;
import events.EventBus;

/** The running update download. */
public final class DownloadController {
    public static final DownloadController instance = new DownloadController();

    private DownloadController() {
    }

    public void stopDownload() {
        EventBus.post(CoreEvent.XEVENT_DL_USER_CANCEL_DOWNLOAD, null);
    }
}
