/*
 * Builds a free-space failure dialog whose message states how many megabytes the update needs,
 * taken from the firmware size in UpdateStatus. It uses the two-string DownloadFailedDialog
 * constructor, so the dialog gets id 4 and a single OK button that only closes.
 */
package app.fota.dialog;

import java.util.Locale;

import logging.Logger2;

import status.UpdateStatus;

import enums.RadioUtil;

import device.DeviceTypeHolder;

import device.DeviceProfile;

import res.StringRes;

// Tells that the free space is insufficient and how many MB are needed.
public final class FreeSpaceDialog extends DownloadFailedDialog {
    public FreeSpaceDialog(int radioType) {
        super(getString(((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getTitleId()),
                formatNeededSpaceMessage(radioType));
    }

    // Twice the firmware size, at least 10, rounded up to MB
    private static String formatNeededSpaceMessage(int radioType) {
        int messageId = ((DeviceProfile) (DeviceTypeHolder.INSTANCE.profile)).getFreeSpaceMessageId();
        int type = RadioUtil.getType(radioType);
        long minimum = 10L;
        double ceil;
        // The three branches compute the same value and differ only in the label logged: type 0 is
        // download, 1 copy, any other install. Example: 5,000,000 bytes doubles to 10,000,000,
        // divided by 1,048,576 is about 9.54, rounded up to 10. The floor of 10 is in bytes, so a
        // size of 0 still yields 1.
        if (type != 0) {
            if (type != 1) {
                long size = UpdateStatus.getFirmwareSize();
                Logger2.info("Berry_FotaServerUtil", "getNeededFreeSpaceForInstall() : " + size);
                long needed = size * 2;
                long space = needed >= 10L ? needed : minimum;
                ceil = Math.ceil(space / 1048576.0);
            } else {
                long size = UpdateStatus.getFirmwareSize();
                Logger2.info("Berry_FotaServerUtil", "getNeededFreeSpaceForCopy() : " + size);
                long needed = size * 2;
                long space = needed >= 10L ? needed : minimum;
                ceil = Math.ceil(space / 1048576.0);
            }
        } else {
            long size = UpdateStatus.getFirmwareSize();
            Logger2.info("Berry_FotaServerUtil", "getNeededFreeSpaceForDownload() : " + size);
            long needed = size * 2;
            long space = needed >= 10L ? needed : minimum;
            ceil = Math.ceil(space / 1048576.0);
        }
        long megaBytes = (long) ceil;
        Object[] args = new Object[2];
        // The message format receives the number first and the localized megabyte unit second.
        args[0] = String.format(Locale.getDefault(), "%d", Long.valueOf(megaBytes));
        String format = getString(messageId);
        args[1] = getString(StringRes.STR_COMMON_MEGA_BYTE);
        return String.format(format, args);
    }
}
