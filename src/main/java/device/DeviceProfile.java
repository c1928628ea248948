package device;

import res.StringRes;

/** The texts the update dialogs show for the earbuds. */
public final class DeviceProfile {
    /** Title of a dialog about the update as a whole. */
    public int getDownloadTextId() {
        return StringRes.STR_ACCESSORY_UPDATE_TITLE_BAND;
    }

    /** Title of a dialog about a failed update. */
    public int getStatusTextId() {
        return StringRes.STR_DM_GENERAL_UPDATE_EXCEPTION_TITLE;
    }

    /** The server could not be reached; also the message when the phone has no network. */
    public int getDefaultTextId() {
        return StringRes.STR_DM_CONNECTION_FAILED_BAND;
    }

    public int getMessageId() {
        return StringRes.STR_DM_CONNECTION_FAILED_BAND;
    }

    public int getCopyTextId() {
        return StringRes.STR_ACCESSORY_COPY_RETRY_BAND;
    }

    public int getFailTextId() {
        return StringRes.STR_ACCESSORY_COPY_FAILED_BAND;
    }

    public int getUnknownTextId() {
        return StringRes.STR_DM_CONNECTION_FAILED_BAND;
    }

    /** Title of the free space dialog. */
    public int getTitleId() {
        return StringRes.STR_ACCESSORY_LOW_MEMORY_TITLE_BAND;
    }

    /** Message of the free space dialog: the space needed, a number then its unit. */
    public int getFreeSpaceMessageId() {
        return StringRes.STR_ACCESSORY_LOW_MEMORY_NEEDED_BAND;
    }
}
